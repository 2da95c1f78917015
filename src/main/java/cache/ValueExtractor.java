package cache;

import java.lang.reflect.Field;

/**
 * Returns the result of an entry's {@code b.o()} call.
 */
public final class ValueExtractor implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object entry) {
        // The cast throws ClassCastException if the input is not a d_2.e_2.
        // d_2.e_2 (LockBasedStorageManager.KeyWithComputation) is package-private and its computation
        // field private in kotlin-reflect, so the field is read reflectively.
        try {
            Field computation = entry.getClass().getDeclaredField("computation");
            computation.setAccessible(true);
            return ((kotlin.jvm.functions.Function0) computation.get(entry)).invoke();
        } catch (ReflectiveOperationException e) {
            throw new ClassCastException(e.toString());
        }
    }
}
