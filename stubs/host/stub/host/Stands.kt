/*
 * The stand-ins around the app on the phone host, set up as the phone and the servers would be: the phone's
 * providers (stub.phone.PhoneProviders), the app's signing certificate, the cloud stand-in (stub.cloud.CloudServer)
 * with the app's server-URL settings pointing at it and, when given, a signed-in user's token stored as the sign-in
 * stores it; the sign-in stand-in (stub.cloud.SignInServer) with the app's LOLa settings pointing at it and a browser
 * with its Custom Tabs service. Used by the start command (PhoneHost) and by the tests (CloudFixture). Not part of the app.
 */
package stub.host

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import app.device.CertCryptUtils
import app.transfer.LolaRepository
import app.util.PrefUtils
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.phone.PhoneProviders

object Stands {
    fun start(token: String?): CloudServer {
        PhoneProviders.register()
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("30820122"))) }
        val server = CloudServer().start(0)
        val url = server.baseUrl()
        val prefs = PreferencesProvider.create(app)
        prefs.edit()
            .putString(PreferenceKey.AU_CLOUD_SERVER_URL.name, url.trimEnd('/'))
            .putString(PreferenceKey.APP_NOTICE_SERVER_URL.name, url)
            .putString(PreferenceKey.APP_MODEL_SERVER_URL.name, url)
            .putString(PreferenceKey.APP_VERSION_SERVER_URL.name, url)
            .putString(PreferenceKey.DEVICE_ID.name, "device-1")
            .commit()
        if (token != null) {
            PrefUtils.put(prefs, PreferenceKey.TOKEN_AUONE, get<CertCryptUtils>(CertCryptUtils::class.java).encrypt(token))
        }
        return server
    }

    /** The sign-in server stand-in, the app's LOLa settings pointing at it, and Chrome with its Custom Tabs service. */
    fun signInServer(cloud: CloudServer): SignInServer {
        val server = SignInServer(cloud).start(0)
        val app = RuntimeEnvironment.getApplication()
        PreferencesProvider.create(app).edit()
            .putString(LolaRepository.KEY_CLIENT_ID, "datatransfer-app")
            .putString(LolaRepository.KEY_AUTHZ_URL, server.authorizeUrl())
            .putString(LolaRepository.KEY_CONNECT_CHECK_URL, server.connectCheckUrl())
            .commit()
        val chrome = "com.android.chrome"
        // Unlike the real Chrome, this package is installed with no activities or intent filters;
        // the only intent made to resolve to it here is the Custom Tabs service query below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = chrome
            applicationInfo = ApplicationInfo().apply { packageName = chrome; enabled = true }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage(chrome),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = chrome; name = "CustomTabsService" } })
        return server
    }
}
