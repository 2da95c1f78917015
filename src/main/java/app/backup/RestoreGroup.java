/*
 * Four restore groups, each holding a fixed position index from 0 to 3.
 */
package app.backup;

public enum RestoreGroup {

    GROUP1(0),
    GROUP2(1),
    GROUP3(2),
    GROUP4(3),
    ;

    public final int position;

    RestoreGroup(int index) {
        this.position = index;
    }

}
