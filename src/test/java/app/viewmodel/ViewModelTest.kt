/*
 * Robolectric tests that drive MainViewModel, SettingsViewModel and InitialViewModel, taken from
 * Koin, through the calls their screens make, against the cloud fixture. Each test starts the
 * fixture and sets up server or phone state where needed. It then reads LiveData only after idling
 * the main looper, so that posted values have landed. tearDown stops the fixture after every test.
 */
package app.viewmodel

import android.os.Looper
import app.transfer.ContactsSyncService
import app.transfer.SessionApi2
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.PreferenceKey
import prefs.PreferencesProvider
import state.ScreenMode
import status.UlStatusInfo
import stub.cloud.CloudServer
import stub.phone.PhoneProviders

/** The view models as Koin builds them, driven through the members their screens call, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    /**
     * Runs everything queued on the main looper, where LiveData posts and main-thread callbacks
     * land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun topScreenShowsTheSessionTheServerHolds() = runBlocking {
        server = CloudFixture.start()
        get<SessionApi2>(SessionApi2::class.java).createSession()
        // The server records a completed upload before the view model asks, so
        // updateUserSessionInfo reads a finished deposit.
        get<ContactsSyncService>(ContactsSyncService::class.java).setUlStatusInfo(UlStatusInfo.COMPLETED)
        val vm = get<MainViewModel>(MainViewModel::class.java)
        assertTrue(vm.updateUserSessionInfo(false))
        idle()
        assertEquals(UlStatusInfo.COMPLETED, vm.sessionState.value)
        assertTrue(vm.uploadDate.value!!.isNotEmpty())
        // With the upload completed, the restore panel is expected in POSITIVE_ANNOUNCE with
        // restore turned off.
        assertEquals(ScreenMode.POSITIVE_ANNOUNCE, vm.depositStatus.value)
        assertFalse(vm.isRestoreEnabled.value!!)
    }

    @Test
    fun depositExtractionRunsTheProgressToItsEnd() = runBlocking {
        server = CloudFixture.start()
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        val vm = get<MainViewModel>(MainViewModel::class.java)
        // The launched updater shares runBlocking's single thread, so it makes progress only while
        // the test coroutine is suspended, as in the delay loop below.
        val progress = launch { vm.updateExtractProgress(100L) }
        vm.startExtract()
        assertEquals(1, vm.awaitExtractResult()!!.status)
        // The loop polls for at most 20 seconds, idling the looper every 10 ms, until the first
        // progress value appears.
        val until = System.currentTimeMillis() + 20_000
        while ((vm.progressCount.value ?: 0) < 1 && System.currentTimeMillis() < until) { delay(10); idle() }
        // While extraction is under way the value must stay between 1 and 99; reaching 100 is left
        // to finishExtract.
        assertTrue(vm.progressCount.value!! in 1..99)
        // The updater is cancelled and joined first, so no progress value it posts can land after
        // finishExtract's.
        progress.cancelAndJoin()
        vm.finishExtract()
        idle()
        assertEquals(100, vm.progressCount.value)
    }

    @Test
    fun serverChoiceIsSavedToTheServerUrls() {
        server = CloudFixture.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = get<SettingsViewModel>(SettingsViewModel::class.java)
        // These two selections are expected to write the staging URL under each of the four server
        // keys.
        settings.setPrimarySelection(3)
        settings.setSecondarySelection(2)
        // Reading through PreferencesProvider checks that the settings wrote to the same shared
        // file the rest of the app reads.
        val prefs = PreferencesProvider.create(app)
        // Keys are read by the enum constant's name, the same string the values are stored under.
        assertEquals(app.getString(R.string.au_cloud_server_staging_url), prefs.getString(PreferenceKey.AU_CLOUD_SERVER_URL.name, null))
        assertEquals(app.getString(R.string.app_notice_server_staging_url), prefs.getString(PreferenceKey.APP_NOTICE_SERVER_URL.name, null))
        assertEquals(app.getString(R.string.app_model_server_staging_url), prefs.getString(PreferenceKey.APP_MODEL_SERVER_URL.name, null))
        assertEquals(app.getString(R.string.app_version_server_staging_url), prefs.getString(PreferenceKey.APP_VERSION_SERVER_URL.name, null))
    }

    @Test
    fun newerServerVersionForcesTheUpdate() = runBlocking {
        server = CloudFixture.start()
        // The version file reports appVersion 1200. After downloadVersionInfo fetches it,
        // isAppUpdateRequired is expected to answer true.
        server.setVersionInfo("version_info.xml", "<version><appVersion>1200</appVersion><appUrl>http://127.0.0.1/app</appUrl>" +
            "<appTitle>Update</appTitle><appMessage>Please update</appMessage><appChoice>OK</appChoice></version>")
        val initial = get<InitialViewModel>(InitialViewModel::class.java)
        initial.downloadVersionInfo()
        assertTrue(initial.isAppUpdateRequired())
    }
}
