/*
 * Shared constants: zero, and packed Constraints spanning zero to Integer.MAX_VALUE in both
 * dimensions.
 */
package ranges;

import androidx.compose.ui.unit.ConstraintsKt;

public final class Limits {

    public static final int ZERO;

    public static final long DEFAULT_RANGE;

    static {
        ZERO = 0;
        DEFAULT_RANGE = ConstraintsKt.Constraints(ZERO, Integer.MAX_VALUE, ZERO, Integer.MAX_VALUE);
    }
}
