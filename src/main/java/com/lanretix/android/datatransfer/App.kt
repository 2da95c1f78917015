/*
 * Sets up the application process by starting Koin dependency injection, configuring Firebase
 * Crashlytics, and tracking which activity classes exist. onCreate registers the app as its own
 * lifecycle listener. After that, onActivityCreated and onActivityDestroyed keep activityStack
 * current, and getTopActivityClass reads it. Crash collection and every custom key depend on the
 * build type containing release. updateSpecialCode uses specialCode to skip rewriting an unchanged
 * key.
 */
package com.lanretix.android.datatransfer

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import prefs.PreferencesProvider
import app.util.PrefUtils
import app.di.ApiModule
import app.di.AppFactoryDefinition
import app.di.DataLayerModule
import app.di.DataModule
import app.di.MediaInfoDatabaseDefinition
import app.di.PrimaryModule
import app.di.RepositoryModule
import app.di.StorageModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import preference.PreferenceKey
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import java.util.Locale
import java.util.regex.Pattern

class App : Application(), Application.ActivityLifecycleCallbacks {

    lateinit var googleAnalytics: GoogleAnalytics

    lateinit var tracker: Tracker

    /**
     * True when the lowercased build type contains release. It stays false until onCreate sets it.
     */
    var releaseBuild = false
    /**
     * Holds activity classes rather than instances, in creation order.
     */
    private var activityStack = arrayListOf<Class<Activity>>()
    /**
     * Holds the last SPECIAL_CODE sent. It starts empty to match the empty key written in
     * onCreate.
     */
    private var specialCode = ""

    /**
     * Lets Koin inject this application's ContentResolver as a singleton.
     */
    private val appModule = module {
        single<ContentResolver> { contentResolver }
    }

    /**
     * Returns the last added class only when at least two are tracked. With one or none tracked,
     * it returns null.
     */
    fun getTopActivityClass(): Class<Activity>? =
        if (activityStack.size > 1) activityStack[activityStack.size - 1] else null

    /**
     * Builds the code from the first eight and last eight characters joined by a dash. For
     * example, ABCDEFGHIJKLMNOPQRST gives ABCDEFGH-MNOPQRST, and an empty id gives an empty code.
     * A non-empty id shorter than eight characters makes substring throw.
     */
    fun updateSpecialCode(id: String) {
        if (!releaseBuild)  // release build only
            return

        var codeSpe = ""
        if (id.isNotEmpty()) {
            val tmp1 = id.substring(0, 8)
            val len = id.length
            val tmp2 = id.substring(len - 8, len)
            codeSpe = "$tmp1-$tmp2"
        }
        // Only a changed code is sent, and the cache is updated after the send.
        if (!TextUtils.equals(specialCode, codeSpe)) {
            FirebaseCrashlytics.getInstance().setCustomKey("SPECIAL_CODE", codeSpe)
            specialCode = codeSpe
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first so that activities created after startup are tracked.
        registerActivityLifecycleCallbacks(this)

        startKoin {
            androidContext(this@App)
            // Each module object is cast to a Koin module body and wrapped, then joined with the
            // two singleton definitions and appModule.
            modules(listOf(RepositoryModule.INSTANCE, DataModule.INSTANCE, DataLayerModule.INSTANCE, StorageModule.INSTANCE, ApiModule.INSTANCE, PrimaryModule.INSTANCE)
                .map { @Suppress("UNCHECKED_CAST") module(moduleDeclaration = it as Module.() -> Unit) } +
                module { single(definition = MediaInfoDatabaseDefinition.INSTANCE); single(definition = AppFactoryDefinition.INSTANCE) } + appModule)
        }

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT).contains("release"))
        releaseBuild = BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT).contains("release")
        if (releaseBuild) {
            firebaseCrashlytics.setCustomKey("FLAVOR", "product")
            firebaseCrashlytics.setCustomKey("BUILD_VERSION", "jenkins-auDatatransfer-android_September22Development-release-135-135")
            val model = Build.MODEL
            // Removes all whitespace from the device model, so Model A 1 becomes ModelA1.
            val p = Pattern.compile("\\s")
            val m = p.matcher(model)
            firebaseCrashlytics.setCustomKey("MODEL_NAME", m.replaceAll(""))
            firebaseCrashlytics.setCustomKey("SPECIAL_CODE", "")
            firebaseCrashlytics.setCustomKey("BUILD_TYPE", BuildConfig.BUILD_TYPE)

            // Runs last because updateSpecialCode returns early unless releaseBuild is already
            // set. The stored USER_ID_MD5 defaults to empty.
            updateSpecialCode(PrefUtils.getPreferenceStringByKey(PreferenceKey.USER_ID_MD5,
                "", PreferencesProvider.create(applicationContext)))
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the class so getTopActivityClass no longer returns it.
        activityStack.remove(activity.javaClass)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Skips classes already tracked, so repeated creations keep a single entry.
        if (activityStack.indexOf(activity.javaClass) == -1) {
            activityStack.add(activity.javaClass)
        }
    }

    override fun onActivityResumed(activity: Activity) {}
}
