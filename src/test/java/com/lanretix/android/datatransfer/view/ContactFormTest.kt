package com.lanretix.android.datatransfer.view

import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.cloud.CloudServer
import stub.host.Phone

/** The contact form from the settings menu: input, confirm, send to the cloud, complete. */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    /** A signed-in user on the contact input screen, reached from the top screen's settings button. */
    private fun contactForm(): Phone {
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
        val inquiry = server.inquiries().single()
        assertEquals("The address book did not come back.", inquiry["inquiry"])
        assertEquals("user@example.com", inquiry["email"])
    }

    @Test
    fun anEmptyRequiredFieldKeepsTheUserOnTheInputScreen() {
        val phone = contactForm()
        phone.type("contact_input_box_of_mail_address", "user@example.com")
        assertEquals("'contact_input_confirm_button' is disabled",
            assertThrows(IllegalStateException::class.java) { phone.tap("contact_input_confirm_button") }.message)
        phone.settle(1.0)
        assertEquals(R.id.contact_input_fragment, phone.destination())
        assertEquals(emptyList<Map<String, String>>(), server.inquiries())
    }
}
