/*
 * Base type holding a long value that the constructor sets to zero.
 */
package ranges;

public abstract class Cursor2 {
    public long value;

    public Cursor2() {
        long a = 0;
        byte b = 0;

        this.value = a << b >>> b;
        int zero = Limits.ZERO;
    }
}
