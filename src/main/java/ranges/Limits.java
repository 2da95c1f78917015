package ranges;

import format.CodeFormatter;

public final class Limits {

    public static final int ZERO;

    public static final long DEFAULT_RANGE;

    static {
        ZERO = 0;
        // ZERO is assigned first in the same static block, so pack receives 0 here.
        DEFAULT_RANGE = CodeFormatter.pack(ZERO, Integer.MAX_VALUE, ZERO, Integer.MAX_VALUE);
    }
}
