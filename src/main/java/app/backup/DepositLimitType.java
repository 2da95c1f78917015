/*
 * Two deposit-limit reminder kinds, each pairing a preference key with an integer code.
 */
package app.backup;

import preference.PreferenceKey;

public enum DepositLimitType {

    DEPOSIT(
            PreferenceKey.DEPOSIT_LIMIT_REMINDER_DATE,
            101
    ),
    TUTORIAL(
            PreferenceKey.DEPOSIT_LIMIT_REMINDER_DATE_TUTORIAL,
            102
    );

    public final PreferenceKey preferenceKey;
    public final int requestCode;

    /**
     * The second argument is stored as requestCode, so DEPOSIT carries 101 and TUTORIAL 102.
     */
    DepositLimitType(PreferenceKey date, int notificationId) {
        this.preferenceKey = date;
        this.requestCode = notificationId;
    }

}
