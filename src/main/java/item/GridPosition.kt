/*
 * Three-value enum declared in the order START, CENTER, END, which gives ordinals 0, 1 and 2.
 */
package item

/**
 * The grid column of a thumbnail row on the deposit
 * invalid-data screen (InvalidInfo.gridPosition), which decides the spacer rows around it.
 */
enum class GridPosition {
    START,
    CENTER,
    END
}
