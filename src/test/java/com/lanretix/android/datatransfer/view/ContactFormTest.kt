/*
 * Tests the contact form reached from the settings menu. contactForm signs in through
 * CloudFixture.topScreen and taps from the top screen's settings button to the input screen. One
 * test fills both fields and follows confirm and send. It then reads the one inquiry the server
 * recorded. The other test types good and bad values and checks which messages are shown and
 * whether confirm is enabled. It then checks that nothing reached the server.
 */
package com.lanretix.android.datatransfer.view

import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.cloud.CloudServer
import stub.host.Phone

/** The contact form from the settings menu: input, confirm, send to the cloud, complete. */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {
    /**
     * lateinit: set by contactForm, which every test calls first, so tearDown always has a server
     * to stop.
     */
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    /** A signed-in user on the contact input screen, reached from the top screen's settings button. */
    private fun contactForm(): Phone {
        // A null token, because topScreen signs in through the sign-in server itself.
        server = CloudFixture.start(token = null)
        val phone = CloudFixture.topScreen(server)
        phone.tap("layout_toolbar_right_button")
        phone.waitFor { phone.activity is SettingsActivity && phone.destination() == R.id.setting_fragment }
        phone.tap("include_7/menu_item_content")
        phone.waitFor { phone.destination() == R.id.contact_input_fragment }
        return phone
    }

    @Test
    fun aConfirmedInquiryReachesTheCloudAndEndsOnTheCompleteScreen() {
        val phone = contactForm()
        phone.type("contact_input_box", "The address book did not come back.")
        phone.type("contact_input_box_of_mail_address", "user@example.com")
        phone.tap("contact_input_confirm_button")
        phone.waitFor { phone.destination() == R.id.contact_confirm_fragment }
        phone.tap("contact_confirm_send_button")
        phone.waitFor { phone.destination() == R.id.contact_complete_fragment }
        // single() asserts that exactly one inquiry reached the server.
        val inquiry = server.inquiries().single()
        assertEquals("The address book did not come back.", inquiry["inquiry"])
        assertEquals("user@example.com", inquiry["email"])
    }

    /** The form's checks: each message only while its field is wrong, and saying what is wrong; the tags always. */
    @Test
    fun theChecksShowTheirMessagesOnlyWhileAFieldIsWrong() {
        val phone = contactForm()
        // endsWith, because a shown text can carry a prefix before the message, as in the "[view
        // id] text" form seen elsewhere.
        fun shown(text: String) = phone.texts().any { it.endsWith(text) }
        assertTrue(shown("Required") && shown("Optional"))
        assertFalse(shown("characters over the limit") || shown("Please check your input."))
        phone.type("contact_input_box_of_mail_address", "user@example.com")
        // With only the address filled, confirm is disabled, and Phone.tap refuses a disabled view
        // with this exact message.
        assertEquals("'contact_input_confirm_button' is disabled",
            assertThrows(IllegalStateException::class.java) { phone.tap("contact_input_confirm_button") }.message)
        phone.settle(1.0)
        assertEquals(R.id.contact_input_fragment, phone.destination())
        // 605 characters against a limit that the expected message puts at 600: 605 − 600 gives "5
        // characters over the limit".
        phone.type("contact_input_box", "a".repeat(605))
        // An address with a space in it brings up "Please check your input."
        phone.type("contact_input_box_of_mail_address", "user name@example.com")
        phone.tap("contact_input_confirm_button")
        phone.settle(1.0)
        assertEquals(R.id.contact_input_fragment, phone.destination())
        assertTrue(shown("5 characters over the limit") && shown("Please check your input."))
        // While either field is wrong, confirm stays disabled after the tap.
        assertFalse(phone.find("contact_input_confirm_button").isEnabled)
        phone.type("contact_input_box", "The address book did not come back.")
        phone.type("contact_input_box_of_mail_address", "user@example.com")
        // Tapping the layout outside the fields comes before the check that the messages are gone.
        phone.tap("contact_input_layout")
        phone.settle(0.5)
        assertFalse(shown("characters over the limit") || shown("Please check your input."))
        assertTrue(shown("Required") && shown("Optional"))
        // Neither the refused tap nor the failed check sent anything.
        assertEquals(emptyList<Map<String, String>>(), server.inquiries())
    }
}
