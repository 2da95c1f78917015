/*
 * Robolectric tests that drive the app through a real deposit to the other-data screen, then check
 * how it reacts when the message app answers its SMS requests, answers with an error, or does not
 * answer. otherDataScreen builds that state and assigns the shared server that tearDown stops, so
 * every test must call it first. answer plays the message app. It waits until the app under test
 * has broadcast a request to that package, clears the recorded broadcasts, and then broadcasts the
 * reply the test supplies.
 */
package com.lanretix.android.datatransfer.view

import android.content.Intent
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.cloud.CloudServer
import stub.host.Phone
import stub.host.PhoneApps
import stub.phone.PhoneProviders

/** The other-data screen after a deposit, with the message app on the phone answering the SMS export. */
@RunWith(RobolectricTestRunner::class)
class OtherDataTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The message app's package. It prefixes every request and reply action, every extra key and
     * the permission the last test denies, so the app and these fake replies must agree on it.
     */
    private val cmail = "com.lanretix.android.cmail"

    @After
    fun tearDown() = CloudFixture.stop(server)

    /** A signed-in phone on Wi-Fi with the message app, all permissions granted: a deposit, then "next" on its end screen. */
    private fun otherDataScreen(): Phone {
        server = CloudFixture.start(token = null)
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        val phone = Phone()
        PhoneApps.install(phone, cmail, 531500)
        CloudFixture.topScreen(server, phone)
        phone.settle(1.0)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        phone.settle(1.0)
        phone.tap("deposit_confirmation_deposit_button")
        // The deposit runs between these two screens, so this wait allows 60 s, where the other
        // waits use waitFor's default.
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        phone.settle(1.0)
        phone.tap("deposit_data_next_button")
        phone.waitFor { phone.destination() == R.id.transfer_other_data_fragment }
        return phone
    }

    /** The message app: waits for the app's request [action], then sends its answer. */
    private fun answer(phone: Phone, action: String, answer: Intent) {
        // A request only counts when it carries both the expected action and an explicit package
        // of the message app.
        phone.waitFor { shadowOf(app).broadcastIntents.any { it.action == "$cmail.action.$action" && it.`package` == cmail } }
        // Clearing matters when the same request comes twice. In the error test the second tap
        // sends REQUEST_RCS_STATUS again, and without this clear the old recorded broadcast would
        // match at once, so the reply could arrive before the app asks.
        shadowOf(app).clearBroadcastIntents()
        // The reply goes out as an ordinary broadcast, so it reaches the app the same way a reply
        // from the message app would.
        app.sendBroadcast(answer)
    }

    @Test
    fun theMessageAppsExportAnswerOpensTheMessageApp() {
        val phone = otherDataScreen()
        phone.tap("transfer_message_data_button")
        // Status 2000 is the value after which the app goes on to send REQUEST_EXPORT. The other
        // statuses in these tests end on the error dialog.
        answer(phone, "REQUEST_RCS_STATUS", Intent("$cmail.action.RESPONSE_RCS_STATUS").putExtra("$cmail.EXTRA_RCS_STATUS", 2000))
        answer(phone, "REQUEST_EXPORT", Intent("$cmail.action.RESPONSE_START_ACTIVITY").putExtra("$cmail.EXTRA_EXPORT_ID", "export-1"))
        phone.waitFor { phone.opened.isNotEmpty() }
        // single() also fails the test if more than one activity was opened.
        assertEquals(cmail, phone.opened.single().component!!.packageName)
        assertEquals("export-1", phone.opened.single().getStringExtra("$cmail.EXTRA_EXPORT_ID"))
        // This runs 11 s, past the 10 s wait for the export answer. The screen staying put shows
        // that the answer ended that wait and no time-out dialog followed.
        phone.settle(11.0)
        assertEquals(R.id.transfer_other_data_fragment, phone.destination())
    }

    /** The message app's error answers, each with its code in the SMS error dialog; no answer: the DT002 time-out. */
    @Test
    fun theMessageAppsErrorAnswersShowTheirCodesInTheErrorDialog() {
        val phone = otherDataScreen()
        phone.tap("transfer_message_data_button")
        // A status of 2001 with an error code: the test expects that code, 4002, in the dialog's
        // texts.
        answer(phone, "REQUEST_RCS_STATUS", Intent("$cmail.action.RESPONSE_RCS_STATUS")
            .putExtra("$cmail.EXTRA_RCS_STATUS", 2001).putExtra("$cmail.EXTRA_RESPONSE_ERROR_CODE", 4002))
        phone.waitFor { phone.destination() == R.id.sms_error_dialog }
        phone.waitFor { phone.texts().any { "4002" in it } }
        phone.tap("sms_error_close_button")
        phone.waitFor { phone.destination() == R.id.transfer_other_data_fragment }
        // Each round lets the screen settle before the next tap on the same button.
        phone.settle(1.0)
        // The error answer to the export request (its own broadcast), before the 10 s wait for it ends in DT001.
        phone.tap("transfer_message_data_button")
        answer(phone, "REQUEST_RCS_STATUS", Intent("$cmail.action.RESPONSE_RCS_STATUS").putExtra("$cmail.EXTRA_RCS_STATUS", 2000))
        answer(phone, "REQUEST_EXPORT", Intent("$cmail.action.RESPONSE_ERROR").putExtra("$cmail.EXTRA_RESPONSE_ERROR_CODE", 4005))
        // The 8 s limit is below the 10 s export wait. A dialog with 4005 therefore comes from the
        // error answer and not from the DT001 time-out.
        phone.waitFor(8.0) { phone.destination() == R.id.sms_error_dialog && phone.texts().any { "4005" in it } }
        phone.tap("sms_error_close_button")
        phone.waitFor { phone.destination() == R.id.transfer_other_data_fragment }
        phone.settle(1.0)
        // No answer to the status request: the time-out code.
        phone.tap("transfer_message_data_button")
        // answer is not called here, so the status request is never replied to and only the
        // time-out can open the dialog.
        phone.waitFor { phone.destination() == R.id.sms_error_dialog && phone.texts().any { "DT002" in it } }
    }

    @Test
    fun withoutTheSmsPermissionThePermissionScreenComesFirstThenTheMessageAppIsAsked() {
        val phone = otherDataScreen()
        // The permission is denied after the deposit, so only the tap on the message button meets
        // the missing permission.
        shadowOf(app).denyPermissions("$cmail.permission.SMS_ACCESS_DANGEROUS")
        phone.tap("transfer_message_data_button")
        phone.waitFor { phone.destination() == R.id.check_permission_fragment }
        phone.tap("next_button")
        phone.waitFor { phone.destination() == R.id.transfer_other_data_fragment }
        // The status request is answered only after the permission screen has been left, and
        // status 2002 leads to the error dialog.
        answer(phone, "REQUEST_RCS_STATUS", Intent("$cmail.action.RESPONSE_RCS_STATUS").putExtra("$cmail.EXTRA_RCS_STATUS", 2002))
        phone.waitFor { phone.destination() == R.id.sms_error_dialog }
    }
}
