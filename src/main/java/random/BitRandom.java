package random;

import java.util.Random;

public abstract class BitRandom extends RandomBase {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // Upper bitCount bits of a random int; zero when bitCount is 0.
        int nextInt = getRandom().nextInt();
        // For bitCount 0 the shift is 32, and Java masks that to 0, which is why the mask below is
        // needed.
        int shift = 32 - bitCount;
        int shifted = nextInt >>> shift;

        // The mask is all ones for bitCount 1 to 32 and zero for 0. For example, bitCount 3 shifts
        // by 29, giving a value from 0 to 7.
        int mask = -bitCount >> 31;
        return mask & shifted;
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
