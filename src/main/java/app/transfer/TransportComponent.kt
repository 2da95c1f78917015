/*
 * Rejects a zero server-type number with the message Kotlin gives for a null argument:
 * requireNonZero(0, "type") throws "…is null: type".
 */
package app.transfer

/**
 * The argument check SettingsViewModel runs on a server-type number before mapping it to URLs:
 * 0 stands for a missing value.
 */
object TransportComponent {
    @JvmStatic
    fun requireNonZero(value: Int, name: String) {
        if (value == 0) {
            throw NullPointerException("Parameter specified as non-null is null: $name")
        }
    }
}
