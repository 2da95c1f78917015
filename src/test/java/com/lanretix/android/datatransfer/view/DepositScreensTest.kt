package com.lanretix.android.datatransfer.view

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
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
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = CloudFixture.stop(server)

    /** A signed-in phone on Wi-Fi holding a contact, a picture and a video, its permissions granted, on the top screen. */
    private fun topScreen(): Phone {
        server = CloudFixture.start(token = null)
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        return CloudFixture.topScreen(server)
    }

    /** From the top screen: deposit, then deposit on the confirmation screen with everything chosen. */
    private fun deposit(phone: Phone) {
        phone.settle(1.0)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        // The screen has read the server's status (the deposit limit) before the person taps on.
        phone.waitFor { !get<MainViewModel>(MainViewModel::class.java).currentDeleteDate.value.isNullOrEmpty() }
        phone.tap("deposit_confirmation_deposit_button")
    }

    @Test
    fun depositEndsOnTheDepositDataScreenWithTheCountsTheServerHolds() {
        val phone = topScreen()
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        // The counts shown are what the stand-in answers for the session (getUserSessionInfo's upload list).
        phone.waitFor {
            val texts = phone.texts()
            listOf("Address book", "Pictures", "Videos").map { texts.getOrNull(texts.indexOf(it) + 1) } == listOf("1 items", "1 photos", "1 items")
        }
    }

    @Test
    fun aDepositPausedByLostWifiGoesOnWhenItReturns() {
        val phone = topScreen()
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.transferring_fragment }
        phone.wifi(false)
        phone.waitFor(30.0) { phone.destination() == R.id.disconnected_error_fragment }
        phone.wifi(true)
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
    }

    @Test
    fun aFullServerEndsOnTheOverCapacityDialog() {
        val phone = topScreen()
        server.setCapacity(1000)
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.transfer_over_capacity_dialog && phone.texts().any { it.startsWith("[deposit_over_capacity_return_button]") } }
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
    }

    @Test
    fun suspendingWhileDepositingEndsOnTheSuspendScreen() {
        val phone = topScreen()
        deposit(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.transferring_fragment }
        phone.tap("suspend_button")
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
        val set = alarms.scheduledAlarms.single()
        // The phone restarts: its alarms are gone until the app's boot receiver sets them again.
        alarmManager.cancel(set.operation!!)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        phone.settle(0.5)
        val rearmed = alarms.scheduledAlarms.single()
        assertEquals(set.triggerAtTime, rearmed.triggerAtTime)
        rearmed.operation!!.send()
        phone.settle(0.5)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
