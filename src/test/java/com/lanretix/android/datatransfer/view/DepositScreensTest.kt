/*
 * Tests a deposit tapped through from the top screen, for each screen it can end on. topScreen
 * puts one contact, one picture and one video on a signed-in phone. deposit then reaches the
 * confirmation screen, waits for the deposit limit the server reports, unticks the named boxes and
 * starts the deposit. Failures are set on the server, or the phone's Wi-Fi and battery are
 * changed, before or during the run. Each test waits on the navigation destination and reads shown
 * texts, or the result rows, to check the outcome. pausedDepositGoesOn holds the shared shape of
 * the pause-and-resume tests.
 */
package com.lanretix.android.datatransfer.view

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.cloud.CloudServer
import stub.host.Phone
import stub.phone.PhoneProviders

/** A deposit from the top screen, as a person taps through it, to each screen it can end on. */
@RunWith(RobolectricTestRunner::class)
class DepositScreensTest {
    /**
     * lateinit: set by topScreen, which every test calls first, so tearDown can always stop it.
     */
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = CloudFixture.stop(server)

    /** A signed-in phone on Wi-Fi holding a contact, a picture and a video, its permissions granted, on the top screen. */
    private fun topScreen(): Phone {
        // A null token, because CloudFixture.topScreen signs in through the sign-in flow.
        server = CloudFixture.start(token = null)
        // Seeded before the app is opened, so the deposit finds one of each kind.
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        return CloudFixture.topScreen(server)
    }

    /** From the top screen: deposit, then deposit on the confirmation screen with everything chosen but the [unticked] boxes. */
    private fun deposit(phone: Phone, vararg unticked: String) {
        // Lets the top screen settle before its deposit button is tapped.
        phone.settle(1.0)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        // The screen has read the server's status (the deposit limit) before the person taps on.
        phone.waitFor { !get<MainViewModel>(MainViewModel::class.java).currentDeleteDate.value.isNullOrEmpty() }
        // Each name is tapped once, turning off a box that starts ticked.
        unticked.forEach(phone::tap)
        phone.tap("deposit_confirmation_deposit_button")
    }

    /** The deposit-data screen, with the counts the stand-in answers for the session (getUserSessionInfo's upload list). */
    private fun endsOnTheDepositDataScreenWithEverythingDeposited(phone: Phone) {
        // The whole deposit may take up to 60 seconds.
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        phone.waitFor {
            val texts = phone.texts()
            // Texts come in label-then-value pairs, for example "Pictures" followed by "1 photos",
            // so each label's next text is its count.
            listOf("Address book", "Pictures", "Videos").map { texts.getOrNull(texts.indexOf(it) + 1) } == listOf("1 items", "1 photos", "1 items")
        }
    }

    /** The texts shown in the result rows (address book, pictures, videos) of the suspend or failure-result screen. */
    private fun rows(phone: Phone): List<List<String>> = listOf("include_3", "include_4", "include_5").map { row ->
        fun texts(view: View): List<String> = if (!view.isShown) emptyList() else when (view) {
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
        texts(phone.find(row))
    }

    /** The phone's battery, as the system broadcasts it (sticky). */
    private fun battery(percent: Int, charging: Boolean) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING))

    /** A deposit [pause]d while it runs shows the [paused] screen; after [resume] it goes on to the end. */
    private fun pausedDepositGoesOn(paused: Int, pause: (Phone) -> Unit, resume: (Phone) -> Unit) {
        val phone = topScreen()
        deposit(phone)
        // Pauses only once the transferring screen is up, so the pause hits a running deposit.
        phone.waitFor(60.0) { phone.destination() == R.id.transferring_fragment }
        pause(phone)
        phone.waitFor(30.0) { phone.destination() == paused }
        resume(phone)
        endsOnTheDepositDataScreenWithEverythingDeposited(phone)
    }

    @Test
    fun depositEndsOnTheDepositDataScreenWithTheCountsTheServerHolds() {
        val phone = topScreen()
        deposit(phone)
        endsOnTheDepositDataScreenWithEverythingDeposited(phone)
    }

    @Test
    fun aSecondDepositFromTheSamePhoneReplacesTheDepositedAddressBook() {
        val phone = topScreen()
        deposit(phone)
        endsOnTheDepositDataScreenWithEverythingDeposited(phone)
        // Added after the first deposit, so the phone now holds two contacts.
        PhoneProviders.addContact("Ben Sato", "0322223333", "ben@example.com")
        phone.tap("deposit_data_next_button")
        phone.waitFor { phone.destination() == R.id.about_restore_fragment }
        phone.tap("about_restore_close_button")
        // Reopens the app on the top screen after the about-restore screen closes.
        CloudFixture.open(phone)
        phone.tap("deposit_optional_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        phone.waitFor { !get<MainViewModel>(MainViewModel::class.java).currentDeleteDate.value.isNullOrEmpty() }
        phone.tap("deposit_confirmation_deposit_button")
        // "2 items", not 1 + 2 = 3: the second address book replaces the first rather than adding
        // to it.
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment && phone.texts().let { it.getOrNull(it.indexOf("Address book") + 1) } == "2 items" }
    }

    @Test
    fun anUntickedAddressBookIsLeftInThePhone() {
        val phone = topScreen()
        // include_6 is the address-book box, left unticked here.
        deposit(phone, "include_6")
        // Waiting for the video count first means the counts have loaded before the address book's
        // is read.
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment && phone.texts().let { it.getOrNull(it.indexOf("Videos") + 1) } == "1 items" }
        // The deposit-data screen counts what the cloud holds: no address file.
        assertEquals("0 items", phone.texts().let { it[it.indexOf("Address book") + 1] })
    }

    /** A permission refused on the request screen: the settings screen names it; turned on there, the deposit goes on. */
    @Test
    fun aRefusedPermissionIsNamedOnTheSettingsScreenAndTheDepositGoesOnOnceItIsAllowed() {
        val phone = topScreen()
        // topScreen granted everything; only contacts is taken away.
        shadowOf(app).denyPermissions("android.permission.READ_CONTACTS")
        deposit(phone)
        phone.waitFor { phone.destination() == R.id.check_permission_fragment }
        // Set before the next button asks for the permission, so that request is refused.
        phone.denyNext = true
        phone.tap("next_button")
        phone.waitFor { phone.destination() == R.id.permission_setting_fragment }
        assertTrue(phone.texts().toString(), "Please allow Contacts in Settings." in phone.texts())
        phone.tap("setting_button")
        // opened holds what the app asked the phone to open outside itself; exactly one settings
        // screen is expected.
        phone.waitFor { phone.opened.isNotEmpty() }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, phone.opened.single().action)
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS")
        // The permission is granted before coming back, so the screen finds it allowed on return.
        phone.comeBack()
        endsOnTheDepositDataScreenWithEverythingDeposited(phone)
    }

    @Test
    fun aDepositPausedByLostWifiGoesOnWhenItReturns() =
        pausedDepositGoesOn(R.id.disconnected_error_fragment, { it.wifi(false) }, { it.wifi(true) })

    @Test
    fun aDepositPausedByLostWifiGoesOnWithContinue() =
        pausedDepositGoesOn(R.id.disconnected_error_fragment, { it.wifi(false) }, { it.tap("deposit_disconnected_continue_button") })

    @Test
    fun aDepositPausedByLowBatteryGoesOnWhenCharging() =
        pausedDepositGoesOn(R.id.deposit_low_battery_fragment, { battery(5, false) }, { battery(6, true) })

    /** Back on the top screen from another app, a battery that ran low since stops the deposit at the warning. */
    @Test
    fun aBatteryThatRanLowWhileAwayStopsTheDepositAtTheWarning() {
        val phone = topScreen()
        phone.settle(1.0)
        // The battery drops after the phone comes back to the top screen and before deposit is
        // tapped.
        phone.comeBack()
        battery(5, false)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.low_battery_warning_dialog }
    }

    @Test
    fun aDepositStoppedWithNoNetworkGoesOnWithRetry() {
        val phone = topScreen()
        phone.settle(1.0)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        phone.waitFor { !get<MainViewModel>(MainViewModel::class.java).currentDeleteDate.value.isNullOrEmpty() }
        // The address book alone needs no Wi-Fi; with no network at all its deposit stops on the unstable-network screen.
        phone.tap("include_7")
        phone.tap("include_8")
        phone.wifi(false)
        phone.tap("deposit_confirmation_deposit_button")
        phone.waitFor(30.0) { phone.destination() == R.id.unstable_network_error_fragment }
        phone.wifi(true)
        phone.tap("deposit_unstable_network_retry_button")
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        // The address book deposited after the retry is counted on the server.
        phone.waitFor { phone.texts().let { it.getOrNull(it.indexOf("Address book") + 1) } == "1 items" }
    }

    @Test
    fun aFullServerEndsOnTheOverCapacityDialog() {
        val phone = topScreen()
        // The seeded picture and video alone are 4,200 bytes, over this 1,000-byte capacity.
        server.setCapacity(1000)
        deposit(phone)
        // Waiting for the return button's text means the dialog's content is rendered before its
        // texts are read.
        phone.waitFor(60.0) { phone.destination() == R.id.transfer_over_capacity_dialog && phone.texts().any { it.startsWith("[deposit_over_capacity_return_button]") } }
        // The limit in the unit the app counts it in (GB: 1,000 bytes is 0), and the size over it as it formats it.
        assertTrue(phone.texts().containsAll(listOf("Your storage limit is 0 GB.",
            "[deposit_over_capacity_message] The data you chose is 0.0 MB over it. Choose less data and deposit again.")))
    }

    @Test
    fun aRefusedFileEndsOnTheInvalidDataScreenListingIt() {
        val phone = topScreen()
        // One more refusal than the app retries: the picture is refused for good, the video goes.
        repeat(4) { server.failNext("uploadMedia", "30006", "") }
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.invalid_data_error_fragment }
        // The refused picture is shown as a thumbnail; tapping it tells its file name.
        phone.tap("thumbnail_layout")
        phone.waitFor { phone.destination() == R.id.transfer_file_info_dialog && phone.texts().any { "a.jpg" in it } }
        phone.tap("deposit_file_info_button")
        phone.waitFor { phone.destination() == R.id.invalid_data_error_fragment }
        // The failure result ticks the kinds that were deposited whole: the address book and the video, not the picture.
        phone.tap("deposit_invalid_data_error_next_button")
        phone.waitFor { phone.destination() == R.id.transfer_failure_result_fragment }
        // Rows run address book, pictures, videos; only the refused picture lacks "Completed".
        assertEquals(listOf(true, false, true), rows(phone).map { "Completed" in it })
    }

    @Test
    fun aStoppingErrorShowsItsCodeThenTheSuspendScreenTicksWhatWasDeposited() {
        val phone = topScreen()
        // Unlike the four refusals in the invalid-data test, one failure with this code is enough
        // to stop the deposit.
        server.failNext("uploadMedia", "20001", "")
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.transfer_error_dialog }
        phone.waitFor { "The deposit failed. (20001)" in phone.texts() }
        phone.tap("deposit_error_button")
        phone.waitFor { phone.destination() == R.id.transfer_suspend_fragment }
        // The address book was uploaded before the picture was refused.
        assertEquals(listOf(true, false, false), rows(phone).map { "Completed" in it })
    }

    @Test
    fun suspendingWhileDepositingEndsOnTheSuspendScreen() {
        val phone = topScreen()
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.transferring_fragment }
        phone.tap("suspend_button")
        // The suspend button asks first; the dialog's own suspend button ends the run.
        phone.waitFor { phone.destination() == R.id.transfer_suspend_dialog }
        phone.tap("deposit_suspend_suspend_button")
        phone.waitFor { phone.destination() == R.id.transfer_suspend_fragment }
    }

    @Test
    fun aDepositSetsTheReminderWhichABootReArmsAndWhoseFiringPostsTheNotification() {
        val phone = topScreen()
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        val alarms = shadowOf(alarmManager)
        phone.waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // single() asserts the deposit set exactly one alarm.
        val set = alarms.scheduledAlarms.single()
        // The phone restarts: its alarms are gone until the app's boot receiver sets them again.
        alarmManager.cancel(set.operation!!)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        phone.settle(0.5)
        val rearmed = alarms.scheduledAlarms.single()
        // The alarm set again after boot keeps the same trigger time.
        assertEquals(set.triggerAtTime, rearmed.triggerAtTime)
        // Fires the alarm by sending its PendingIntent directly, without moving the clock.
        rearmed.operation!!.send()
        phone.settle(0.5)
        // Exactly one notification is posted once the alarm fires.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
