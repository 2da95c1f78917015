/*
 * Groups the tracking codes into screen (category) ids and event ids, so callers pass names
 * instead of bare numbers.
 */
package security

/**
 * Named codes MainActivity passes to AnalyticsTracker.track(category, event): the numbers the other
 * screens pass for the same buttons:
 * the event category (5 = top screen, 6 = top screen before login, 7 = top screen with an error,
 * as in TransferFragment and TransferErrorFragment) and the event label index of
 * UiTextResources.getDialogText (7, 12 and 14 = 【設定】, 9 = 【Click】はてなボタン).
 */
object AnalyticsConstants {

    object ScreenId {
        const val TRANSFER_FRAGMENT = 5
        const val TRANSFER_SETTING_SAVE = 6
        /**
         * The two groups overlap, since 7 is both TRANSFER_ERROR_FRAGMENT and
         * TAP_TOP_SETTING_BUTTON, so passing an id from the wrong group still compiles.
         */
        const val TRANSFER_ERROR_FRAGMENT = 7
    }

    object EventId {
        const val TAP_TOP_SETTING_BUTTON = 7
        const val TAP_APP_MANUAL_BUTTON = 9
        const val TAP_TOP_SETTING_BUTTON_SAVE = 12
        const val TAP_ERROR_SETTING_BUTTON = 14
    }
}
