/*
 * Answers what kind of network the device is on, through the system ConnectivityManager.
 * getNetworkType maps the active network to a label string, while isCellular and isWifi answer one
 * transport each, with a capability check on API 23 and later and the older network-info type
 * below that. Callers can also register for network changes of one transport type and must later
 * unregister the same callback object.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import logging.Logger

/**
 * 判斷設備連接網絡
 */
class NetworkStatus (private val context: Context) {

    /**
     * Looked up on first use and then reused by every method here.
     */
    val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun getNetworkType(): String {
        var type: String

        Logger.debug(connectivityManager.activeNetworkInfo?.type.toString())
        // With no active network the type is null and falls to "unknown". Ethernet, VPN and other
        // types also give "unknown".
        when (connectivityManager.activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> {
                Logger.debug("wifi")
                type = "wifi"
            }
            ConnectivityManager.TYPE_MOBILE -> {
                // 行動網路未連線時回傳 mobile-roaming
                if (connectivityManager.activeNetworkInfo?.isConnected == false) {
                    Logger.debug("roaming")
                    type =  "mobile-roaming"
                } else {
                    Logger.debug("mobile")
                    type =  "mobile"
                }
            }
            ConnectivityManager.TYPE_WIMAX -> {
                Logger.debug("wimax")
                type =  "wimax"
            }
            else -> {
                Logger.debug("else")
                type =  "unknown"
            }
        }
        return type
    }

    @Suppress("DEPRECATION")
    fun isCellular(): Boolean {
        // Both paths give false when there is no active network: the capabilities lookup yields
        // null and the Elvis returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } else {
            connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    @Suppress("DEPRECATION")
    fun isWifi(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * type is a NetworkCapabilities.TRANSPORT_* constant. The callback fires only for networks
     * with that transport.
     */
    fun registerNetworkCallback(type: Int, networkCallback: ConnectivityManager.NetworkCallback) {
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(type)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    fun unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /** The names DepositDisconnectedFragment and RestoreDisconnectedFragment call. */
    fun registerNetworkCallback2(type: Int, networkCallback: ConnectivityManager.NetworkCallback) =
        registerNetworkCallback(type, networkCallback)

    /**
     * Delegates with no extra behaviour.
     */
    fun unregisterNetworkCallback2(networkCallback: ConnectivityManager.NetworkCallback) =
        unregisterNetworkCallback(networkCallback)
}
