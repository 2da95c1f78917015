/*
 * Integer constants for the mail and message app states held in the view model's status fields.
 * All values start at 1.
 */
package app.deposit

/**
 * The mail app's state as MailAppChecker.detectMailAppVersion returns it
 * (MainViewModel.depositCompleteStatus).
 */
object MailAppState {
    /** Neither mail app version can be used. */
    const val STATE_NONE = 1
    /** The Play version's activity can be started. */
    const val STATE_INSTALL_SUCCESS = 2
    /** The older (aum) version's activity can be started. */
    const val STATE_OLD_VERSION = 3
    /** The Play version is installed but its activity can't be started: its store page is opened. */
    const val STATE_UNINSTALL = 4
    /** The preloaded (aum) version can't be started: the au store page is opened. */
    const val STATE_PRELOAD = 5
}

/**
 * The message app's state as MainViewModel.checkAuMessageInstalled sets it (auMessageStatus).
 */
object MessageAppState {
    /**
     * MessageAppState has no value 2, so its numbers do not line up with MailAppState entry by
     * entry.
     */
    const val NONE = 1
    const val INSTALLED = 3
}
