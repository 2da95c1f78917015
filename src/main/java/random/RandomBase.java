/*
 * Base random generator whose subclasses supply raw ints and top bits, from which nextIntInRange
 * derives a value in a half-open range. DefaultRandom forwards each call to platformRandom.
 */
package random;

import java.io.Serializable;

/**
 * Base class of the random number generators.
 */
public abstract class RandomBase {

    public static final DefaultRandom defaultInstance = new DefaultRandom();
    public static final RandomBase platformRandom = new PlatformRandom();

    public abstract int nextBits(int bitCount);

    /** Returns an int number from this random number generator. */
    public abstract int nextInt2();

    /** Returns an int number in the range [from, until) from this random number generator. */
    public int nextIntInRange(int from, int until) {
        String format;
        boolean isValid;
        if (until > from) {
            isValid = true;
        } else {
            isValid = false;
        }
        if (isValid) {
            int diff = until - from;
            // A non-positive diff other than MIN_VALUE means until - from overflowed, as with from
            // = -2000000000 and until = 2000000000; in that case whole ints are drawn until one
            // lands in range.
            if (diff <= 0 && diff != Integer.MIN_VALUE) {
                int result;
                do {
                    result = nextInt2();
                    isValid = result >= from && result < until;
                } while (!isValid);
                return result;
            } else {
                // This is the floor of log2(diff). For diff = MIN_VALUE, as with from = MIN_VALUE
                // and until = 0, it is 31, and the power-of-two path then yields nextBits(31).
                int bitCount = 31 - Integer.numberOfLeadingZeros(diff);
                int result;
                // For a power of two, the top bitCount bits cover [0, diff) exactly; for example,
                // diff = 8 gives nextBits(3) in 0..7.
                if ((-diff & diff) == diff) {
                    result = nextBits(bitCount);
                } else {
                    while (true) {
                        int bits = nextInt2() >>> 1;
                        // Rejects draws from the final partial block so every residue is equally
                        // likely. With diff = 10, bits = Integer.MAX_VALUE gives result 7, and the
                        // sum overflows negative, so it redraws.
                        if (bits - (result = bits % diff) + (diff - 1) >= 0) {
                            break;
                        }
                    }
                }
                return from + result;
            }
        } else {
            // Reached when until <= from, for example [5, 5).
            format = "Random range is empty: [" + from + ", " + until + ").";
            throw new IllegalArgumentException(format.toString());
        }
    }

    /**
     * Default instance that delegates every call to the platform random.
     */
    public static final class DefaultRandom extends RandomBase implements Serializable {

        @Override
        public final int nextBits(int bitCount) {
            return RandomBase.platformRandom.nextBits(bitCount);
        }

        @Override
        public final int nextInt2() {
            return RandomBase.platformRandom.nextInt2();
        }

        @Override
        public final int nextIntInRange(int from, int until) {
            return RandomBase.platformRandom.nextIntInRange(from, until);
        }
    }
}
