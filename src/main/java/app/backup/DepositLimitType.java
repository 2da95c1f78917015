package app.backup;

/**
 * Each type owns its reminder key and a distinct notification id, 101 or 102.
 */
public enum DepositLimitType {

    DEPOSIT(
            ReminderKey.DEPOSIT_LIMIT_REMINDER_DATE,
            101
    ),
    TUTORIAL(
            ReminderKey.DEPOSIT_LIMIT_REMINDER_DATE_TUTORIAL,
            102
    );

    public final ReminderKey date;
    public final int notificationId;

    DepositLimitType(ReminderKey date, int notificationId) {
        this.date = date;
        this.notificationId = notificationId;
    }

}
