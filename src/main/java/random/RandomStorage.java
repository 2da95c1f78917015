/*
 * Gives each thread its own lazily created Random, so draws on different threads never share an
 * instance.
 */
package random;

import java.util.Random;

/**
 * Per-thread holder of the java.util.Random that {@link PlatformRandom} draws from
 * (kotlin.random.FallbackThreadLocalRandom's implStorage).
 */
public final class RandomStorage extends ThreadLocal<Random> {

    @Override
    protected final Random initialValue() {
        // ThreadLocal runs this once per thread, on that thread's first get().
        return new Random();
    }
}
