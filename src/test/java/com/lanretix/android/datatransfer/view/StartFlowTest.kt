package com.lanretix.android.datatransfer.view

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.PreferenceKey
import prefs.PreferencesProvider
import org.robolectric.RuntimeEnvironment
import stub.cloud.CloudServer

/** The app started from its launcher activity as a phone starts it, followed to the screen it settles on. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun destination(activity: AppCompatActivity, navHost: Int) =
        (activity.supportFragmentManager.findFragmentById(navHost) as NavHostFragment).navController.currentDestination?.id

    /** Starts the splash and follows each started activity (up to 20 s) until [target] is up. */
    private fun <T : AppCompatActivity> startAndFollow(target: Class<T>): T {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            if (target.isInstance(activity)) return target.cast(activity).also { idle() }
            Thread.sleep(20)
        }
        throw AssertionError("stopped at ${activity.javaClass.simpleName}")
    }

    @Test
    fun firstStartWithoutTermsReachesOnboarding() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        assertEquals(R.id.onboarding_fragment, destination(startAndFollow(InitialActivity::class.java), R.id.nav_host_fragment))
    }

    @Test
    fun forcedUpdateVersionShowsTheForcedUpdateDialog() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", "<version><appVersion>1200</appVersion><appUrl>http://127.0.0.1/app</appUrl>" +
            "<appTitle>Update</appTitle><appMessage>Please update</appMessage><appChoice>OK</appChoice></version>")
        assertEquals(R.id.forced_update_dialog, destination(startAndFollow(InitialActivity::class.java), R.id.nav_host_fragment))
    }

    @Test
    fun startWithTermsAgreedReachesTheTopScreen() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        PreferencesProvider.create(RuntimeEnvironment.getApplication()).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        assertEquals(R.id.transfer_fragment, destination(startAndFollow(MainActivity::class.java), R.id.main_fragment))
    }
}
