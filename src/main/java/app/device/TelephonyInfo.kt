/*
 * Exposes the system TelephonyManager, looked up lazily from the given context on first access.
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager

class TelephonyInfo(private val context: Context) {

    val telephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

}
