/*
 * Robolectric tests that open Settings through the top screen's toolbar and follow two menu
 * entries to the screen each opens. settings() starts the server, serves it a notice list with one
 * announcement, and assigns the server that tearDown stops. The notices test checks that the
 * announcement's title reaches the information screen, and the version test looks for OkHttp among
 * the licences.
 */
package com.lanretix.android.datatransfer.view

import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.cloud.CloudServer
import stub.host.Phone

/** Settings, opened from the top screen's toolbar as a person does. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    private fun settings(): Phone {
        server = CloudFixture.start(token = null)
        // The announcement URL is built from the running server's base URL, so it points at that
        // server.
        server.setNoticeList("notice_list.xml", "<list><announcement><id>3</id><date>2026-12-01</date>" +
            "<title>Maintenance on 20 December</title><url>${server.baseUrl()}announcement/3</url></announcement></list>")
        val phone = CloudFixture.topScreen(server)
        phone.settle(1.0)
        phone.tap("layout_toolbar_right_button")
        phone.waitFor { phone.destination() == R.id.setting_fragment }
        return phone
    }

    @Test
    fun noticesListWhatTheServiceServes() {
        val phone = settings()
        phone.tap("include_4/menu_item_content")
        phone.waitFor { phone.destination() == R.id.information_fragment && phone.texts().any { "Maintenance on 20 December" in it } }
    }

    @Test
    fun versionScreenListsTheLicences() {
        val phone = settings()
        phone.tap("include_10/menu_item_content")
        phone.waitFor { phone.destination() == R.id.version_info_fragment && phone.texts().any { "OkHttp" in it } }
    }
}
