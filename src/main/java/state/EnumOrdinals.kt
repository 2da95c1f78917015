/*
 * Turns a 1-based state code into a 0-based ordinal: code 13 gives 12, and code 1 gives 0.
 */
package state

/**
 * The ordinal of a state held as its 1-based Int code (MainViewModel.restoreState): the code less
 * one, as the enum it was compiled from numbered them.
 */
object EnumOrdinals {
    @JvmStatic
    fun ordinalOf(code: Int): Int = code - 1
}
