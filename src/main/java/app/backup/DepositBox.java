/*
 * Four box slots, each holding a fixed position index from 0 to 3.
 */
package app.backup;

public enum DepositBox {

    UPPER_LEFT(0),
    UPPER_RIGHT(1),
    LOWER_LEFT(2),
    LOWER_RIGHT(3),
    ;

    public final int position;

    DepositBox(int index) {
        this.position = index;
    }

}
