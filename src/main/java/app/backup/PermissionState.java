/*
 * Five permission states with no attached data; the constructor does nothing.
 */
package app.backup;

public enum PermissionState {

    DEPOSIT,
    RESTORE,
    NONE,
    SMS_REQUEST,
    SMS_OK;

    PermissionState() {
    }

}
