/*
 * Lists each preference key with its default; values are stored under the constant's name and read
 * back with the getter matching the runtime type of the default.
 */
package preference

/**
 * The keys of the app's SharedPreferences. Each value is stored under the key's name, and the
 * type of [defaultValue] is the type stored (String, Int, Long or Boolean).
 */
enum class PreferenceKey(val defaultValue: Any) {
    APP_MODEL_SERVER_URL("https://models.service.example/"),
    APP_NOTICE_SERVER_URL("https://notices.service.example/"),
    APP_VERSION_SERVER_URL("https://app-version.example/"),
    AU_CLOUD_SERVER_URL("https://api.cloud.example"),
    BOOT_COMPLETED_RECEIVER_REF_COUNT(0),
    CHECKED_NOTICE_ID_LIST(""),
    DEPOSIT_CHECKBOX_ADDRESS(true),
    DEPOSIT_CHECKBOX_OPTION_SD(false),
    DEPOSIT_CHECKBOX_PICTURE(true),
    DEPOSIT_CHECKBOX_VIDEO(true),
    /**
     * Long defaults must stay Long literals: the default's type is the type stored, so writing 0
     * here would turn the key into an Int.
     */
    DEPOSIT_LIMIT_REMINDER_DATE(0L),
    DEPOSIT_LIMIT_REMINDER_DATE_TUTORIAL(0L),
    DEPOSIT_TUTORIAL(true),
    DEVICE_ID(""),
    FAQ_LIST("[]"),
    LATEST_SESSION_ID(-1L),
    MODEL_INFO_UPDATE_TIME(0L),
    NOTICE_INFO_LIST(""),
    RESTORE_TUTORIAL(true),
    SELECTED_ACCOUNT_TYPE(""),
    SHOW_INTRODUCE_APP_DIALOG(false),
    TERMS_AGREED(false),
    TOKEN_AUONE(""),
    USER_ID(-1),
    USER_ID_MD5("");

    /** The default value, under the names some callers use. */
    val value: Any
        get() = defaultValue

    /**
     * Both value and storedValue return defaultValue; neither reads what is actually saved in
     * SharedPreferences.
     */
    val storedValue: Any
        get() = defaultValue
}
