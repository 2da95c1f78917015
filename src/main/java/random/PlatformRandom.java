package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * Random that takes its java.util.Random from a {@link RandomStorage}.
 */
public final class PlatformRandom extends BitRandom {

    public final RandomStorage storage = new RandomStorage();

    @Override
    public final Random getRandom() {
        // The helper is given the text "implStorage.get()", and the result is cast to Random.
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
