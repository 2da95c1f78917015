package com.lanretix.android.datatransfer

import android.content.pm.Signature
import android.content.pm.SigningInfo
import app.device.CertCryptUtils
import app.util.PrefUtils
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.phone.PhoneProviders

/**
 * What the tests share, around the real App that Robolectric starts from the manifest (it starts Koin
 * with the app's modules): the phone's stand-in providers, the app's signing certificate, the cloud
 * stand-in with the app's server settings pointing at it, and a signed-in user's token stored as the
 * sign-in stores it. The settings are read when Koin first builds the API clients, after this runs.
 */
object CloudFixture {
    const val TOKEN = "token-of-user-1"

    fun start(token: String? = TOKEN): CloudServer {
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

    fun stop(server: CloudServer) {
        stopKoin()
        server.stop()
    }
}
