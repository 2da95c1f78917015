package cache;

import cache.d_2;

/**
 * Returns the result of an entry's {@code b.o()} call.
 */
public final class ValueExtractor implements mb.l_2 {
    @Override
    public final Object y(Object entry) {
        // The cast throws ClassCastException if the input is not a d_2.e_2.
        return ((d_2.e_2) entry).b.o();
    }
}
