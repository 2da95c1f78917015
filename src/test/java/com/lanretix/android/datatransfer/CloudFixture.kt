package com.lanretix.android.datatransfer

import android.content.pm.Signature
import android.content.pm.SigningInfo
import app.device.CertCryptUtils
import app.di.ApiModule
import app.di.AppInfoProviderDefinition
import app.di.ContentResolverDefinition
import app.di.ContextProviderDefinition
import app.di.DataLayerModule
import app.di.DataModule
import app.di.DeviceInfoProviderDefinition
import app.di.IdGeneratorDefinition
import app.di.LocalFileStoreDefinition
import app.di.LocalStorageDefinition
import app.di.MediaInfoDatabaseDefinition
import app.di.PreferenceStoreDefinition3
import app.di.StorageModule
import app.di.SyncControllerFactory
import app.di.TimeProviderDefinition
import app.util.PrefUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.Definition
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.phone.PhoneProviders
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the data tests share: the phone's stand-in providers, the app's signing certificate, the cloud
 * stand-in with the app's server settings pointing at it, a signed-in user's token stored as the sign-in
 * stores it, and Koin with the app's own modules and definitions (PrimaryModule's, but for the two that
 * need the screens).
 */
object CloudFixture {
    const val TOKEN = "token-of-user-1"

    @Suppress("UNCHECKED_CAST")
    private fun <T> def(definition: Any) = definition as Definition<T>

    @Suppress("UNCHECKED_CAST")
    private fun def2(declaration: Any) = declaration as org.koin.core.module.Module.() -> Unit

    fun start(token: String? = TOKEN): CloudServer {
        PhoneProviders.register()
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("30820122"))) }
        val server = CloudServer().start(0)
        val url = server.baseUrl()
        PreferencesProvider.create(app).edit()
            .putString(PreferenceKey.AU_CLOUD_SERVER_URL.name, url.trimEnd('/'))
            .putString(PreferenceKey.APP_NOTICE_SERVER_URL.name, url)
            .putString(PreferenceKey.APP_MODEL_SERVER_URL.name, url)
            .putString(PreferenceKey.APP_VERSION_SERVER_URL.name, url)
            .putString(PreferenceKey.DEVICE_ID.name, "device-1")
            .commit()
        startKoin {
            androidContext(app)
            modules(
                module(moduleDeclaration = def2(ApiModule.INSTANCE)), module(moduleDeclaration = DataModule.INSTANCE),
                module(moduleDeclaration = def2(DataLayerModule.INSTANCE)), module(moduleDeclaration = StorageModule.INSTANCE),
                module {
                    single<android.content.ContentResolver> { app.contentResolver }
                    single(definition = def<app.device.PermissionHelper>(AppInfoProviderDefinition.INSTANCE))
                    single(definition = def<app.device.DateUtils>(DeviceInfoProviderDefinition.INSTANCE))
                    single(definition = def<app.device.MultipartParser>(TimeProviderDefinition.INSTANCE))
                    single(definition = def<app.device.AppConfig>(IdGeneratorDefinition.INSTANCE))
                    single(definition = def<app.device.MediaPathResolver>(ContentResolverDefinition.INSTANCE))
                    single(definition = def<app.device.StorageProvider>(LocalFileStoreDefinition.INSTANCE))
                    single(definition = def<app.device.AuthTokenStore>(PreferenceStoreDefinition3.INSTANCE))
                    single(definition = def<CertCryptUtils>(LocalStorageDefinition.INSTANCE))
                    single(definition = def<app.device.TelephonyInfo>(ContextProviderDefinition.INSTANCE))
                    factory(definition = def<app.transfer.ApiClient>(SyncControllerFactory.INSTANCE))
                    single(definition = def<com.lanretix.android.datatransfer.model.MediaInfoDatabase>(MediaInfoDatabaseDefinition.INSTANCE))
                })
        }
        if (token != null) {
            val prefs = PreferencesProvider.create(app)
            PrefUtils.put(prefs, PreferenceKey.TOKEN_AUONE, get<CertCryptUtils>(CertCryptUtils::class.java).encrypt(token))
        }
        return server
    }

    fun stop(server: CloudServer) {
        stopKoin()
        server.stop()
    }
}
