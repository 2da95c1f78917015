/*
 * Drives DepositService through its broadcast protocol with no screens. transfer starts the
 * service with EXTRACT_START and runs the given extraction. It then listens on
 * LocalBroadcastManager for every action in next and stops. Each heard action is recorded, passed
 * to heard, and answered with a new startCommand: the mapped next step, or the stop action itself.
 * The main looper is idled until a stop arrives or 20 seconds pass, then TERMINATE_SERVICE ends
 * the service. The test ends the session on the server mid-run to check which broadcasts come out.
 */
package com.lanretix.android.datatransfer.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.CloudFixture
import extraction.service.BaseExtractionService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.cloud.CloudServer
import stub.phone.PhoneProviders

/**
 * A deposit through DepositService, driven as the depositing screen drives it: the view model extracts, then each
 * broadcast of the service starts its next step.
 */
@RunWith(RobolectricTestRunner::class)
class TransferServiceTest {
    private lateinit var server: CloudServer
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = CloudFixture.stop(server)

    /**
     * One run's chain: STATUS_CHECK_OK answers ADDRESS_START, ADDRESS_FINISHED answers
     * PICTURE_START, and so on until UPDATE_STATUS_FINISHED, which is a stop.
     */
    private val next = mapOf("STATUS_CHECK_OK" to "ADDRESS_START", "ADDRESS_FINISHED" to "PICTURE_START",
        "PICTURE_FINISHED" to "VIDEO_START", "VIDEO_FINISHED" to "UPDATE_STATUS_START")
    /**
     * Any of these ends the run. It is also sent back to the service as a command, at the line
     * that picks the reply.
     */
    private val stops = setOf("UPDATE_STATUS_FINISHED", "SESSION_ERROR_STOPPED", "ERROR_STOPPED",
        "STATUS_ERROR_STOPPED", "SERVER_BUSY", "WIFI_SUSPENDED", "MOBILE_SUSPENDED")

    /** Runs one service from extraction to its last broadcast; returns what it sent. */
    private fun <T : BaseExtractionService> transfer(
        cls: Class<T>, extract: suspend () -> Unit, heard: (String) -> Unit = {}
    ): List<String> {
        val actions = mutableListOf<String>()
        // Every startCommand gets a fresh id: 1 for EXTRACT_START, then 2, 3, and so on.
        var startId = 1
        val service = Robolectric.buildService(cls, Intent(app, cls).setAction("EXTRACT_START")).create().startCommand(0, startId++)
        // Every step command carries both Wi-Fi flags set to true, as one helper for all steps.
        fun send(action: String) = service.withIntent(Intent(app, cls).setAction(action)
            .putExtra("NETWORK_WIFI_ONLY", true).putExtra("CONFIRM_WIFI_CONNECTION", true)).startCommand(0, startId++)
        // Extraction completes before STATUS_CHECK_START is sent, so every step works on extracted
        // data.
        runBlocking { extract() }
        val broadcasts = LocalBroadcastManager.getInstance(app)
        var done = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action!!
                actions += action
                heard(action)
                // As the screens do, a last broadcast unregisters before telling the service.
                val last = action.takeIf { it in stops }
                if (last != null) {
                    broadcasts.unregisterReceiver(this)
                    done = true
                }
                (last ?: next[action])?.let { send(it) }
            }
        }
        // The filter is built from the same keys the receiver answers, so it hears nothing else.
        broadcasts.registerReceiver(receiver, IntentFilter().apply { (next.keys + stops).forEach { addAction(it) } })
        send("STATUS_CHECK_START")
        // On timeout, transfer returns the actions heard so far, and the test's assertion shows
        // where the run stalled.
        val end = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < end) {
            // LocalBroadcastManager delivers through the main looper, so nothing reaches the
            // receiver until the looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Unregisters only when no stop arrived, because the receiver has already unregistered
        // itself otherwise.
        if (!done) broadcasts.unregisterReceiver(receiver)
        send("TERMINATE_SERVICE") // as the last screen does on leaving
        shadowOf(Looper.getMainLooper()).idle()
        return actions
    }

    private fun phoneOnWifi() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network Wi-Fi transport through Robolectric's ConnectivityManager
        // shadow.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    @Test
    fun endedSessionStopsTheRun() {
        server = CloudFixture.start()
        phoneOnWifi()
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        val vm = get<MainViewModel>(MainViewModel::class.java)

        val actions = transfer(DepositService::class.java, { vm.extractDepositData() },
            heard = { if (it == "ADDRESS_FINISHED") server.endSession(CloudFixture.TOKEN) })
        assertEquals(listOf("STATUS_CHECK_OK", "ADDRESS_FINISHED", "SESSION_ERROR_STOPPED"), actions)
    }
}
