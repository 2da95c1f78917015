/*
 * Robolectric tests that deposit a contact, a picture and a video from a populated phone, wipe the
 * phone, then tap through a restore and check which screen it ends on and what data is back.
 * emptyPhoneAfterADeposit assigns the shared server and records the deposited snapshot that the
 * assertions compare with phoneData. restore taps from the top screen up to choosing the first
 * contacts account. Tests arm server failures or shrink free storage before calling restore, and
 * tearDown undoes both static settings so nothing leaks into the next test.
 */
package com.lanretix.android.datatransfer.view

import android.provider.MediaStore
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.cloud.CloudServer
import stub.host.Phone
import stub.phone.PhoneProviders
import stub.phone.PhoneStorageManagerShadow

/** A restore from the top screen, as a person taps through it, to each screen it can end on. */
@RunWith(RobolectricTestRunner::class)
class RestoreScreensTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Contact names, picture bytes and video bytes as they were before the wipe. It stays null
     * until emptyPhoneAfterADeposit has run.
     */
    private var deposited: Triple<Set<String>, List<List<Byte>>, List<List<Byte>>>? = null

    @After
    fun tearDown() {
        // freeBytes is static on the shadow, so the 1000 set by
        // phoneWithoutRoomEndsOnTheOverCapacityDialog would otherwise stay in force for later
        // tests.
        PhoneStorageManagerShadow.freeBytes = null
        CloudFixture.stop(server)
    }

    /**
     * The media come back as List<List<Byte>>, whose equality compares contents. Two snapshots
     * taken from different phones can therefore be compared with assertEquals on the Triple.
     */
    private fun phoneData() = Triple(CloudFixture.names(), CloudFixture.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        CloudFixture.media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))

    /** The texts of a result screen's rows (kind names, titles and status), from [first] on. */
    private fun rows(phone: Phone, first: String) = phone.texts().map { it.substringAfter("/completed_data_name] ") }
        .dropWhile { it != first }.takeWhile { !it.startsWith("[") }

    /**
     * A signed-in phone on Wi-Fi with two contacts accounts deposits its contacts, picture and video from the top
     * screen, goes on to the restore guide and closes the app; its data is then taken off it (as on a new phone
     * with another device id), and the app is started again: on the top screen.
     */
    private fun emptyPhoneAfterADeposit(): Phone {
        server = CloudFixture.start(token = null)
        val phone = Phone()
        listOf("ann@example.com", "ann.work@example.com").forEach { phone.addAccount(it) }
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        // The picture has 1200 bytes and the video 3000, so the media total 4200 bytes, far more
        // than the 1000 free bytes the capacity test allows.
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        CloudFixture.topScreen(server, phone)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        phone.settle(1.0)
        phone.tap("deposit_confirmation_deposit_button")
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        phone.tap("deposit_data_next_button")
        phone.waitFor { phone.destination() == R.id.about_restore_fragment }
        phone.tap("about_restore_close_button")
        phone.settle(1.0)
        // The snapshot must be taken here, before newPhone removes the data from the phone.
        deposited = phoneData()
        phone.newPhone()
        return CloudFixture.open(phone)
    }

    /** From the top screen: restore, restore everything on the confirmation screen, [then], and the first contacts account. */
    private fun restore(phone: Phone, then: () -> Unit = {}) {
        phone.tap("restore_optional_button")
        phone.waitFor { phone.destination() == R.id.restore_confirmation_fragment }
        phone.settle(2.0)
        phone.tap("restore_confirmation_restore_button")
        // The restore confirmation can take up to 30 s to reach the account list.
        phone.waitFor(30.0) { phone.destination() == R.id.restore_account_list_dialog }
        // then runs while the account list is shown, before an account is chosen.
        then()
        phone.tap("restore_address_button")
    }

    @Test
    fun restoreOnAnEmptyPhoneEndsOnTheCompleteScreenWithTheDepositedData() {
        val phone = emptyPhoneAfterADeposit()
        // This proves the wipe happened, so the later equality shows that the restore put the data
        // back.
        assertEquals(emptySet<String>(), CloudFixture.names())
        restore(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.restore_complete_fragment }
        assertEquals(deposited, phoneData())
        assertTrue(phone.texts().containsAll(listOf("1 items", "1 photos", "Completed")))
    }

    @Test
    fun phoneWithoutRoomEndsOnTheOverCapacityDialog() {
        val phone = emptyPhoneAfterADeposit()
        // This is set after the deposit, so only the restore sees 1000 free bytes.
        PhoneStorageManagerShadow.freeBytes = 1000L
        restore(phone)
        phone.waitFor(30.0) { phone.destination() == R.id.restore_check_over_capacity_dialog }
    }

    @Test
    fun lostWifiShowsTheDisconnectedScreenAndTheRestoreResumesWhenItReturns() {
        val phone = emptyPhoneAfterADeposit()
        restore(phone)
        // Wi-Fi is lost once the contact is back: the resumed restore finds it on the phone and still counts it.
        phone.waitFor { CloudFixture.names().isNotEmpty() }
        phone.wifi(false)
        phone.waitFor(30.0) { phone.destination() == R.id.restore_disconnected_fragment }
        phone.wifi(true)
        phone.waitFor(60.0) { phone.destination() == R.id.restore_complete_fragment }
        assertEquals(deposited, phoneData())
        assertEquals(listOf("Address book", "1 items", "Completed"), rows(phone, "Address book").take(3))
    }

    @Test
    fun sessionErrorWhileRestoringShowsItsDialogWhoseButtonLeadsToTheTopScreen() {
        val phone = emptyPhoneAfterADeposit()
        // The failure is armed on downloadMedia before the restore starts, so the restore's media
        // download meets it.
        server.failNext("downloadMedia", "10003", null)
        restore(phone)
        phone.waitFor(30.0) { phone.destination() == R.id.restore_session_error_dialog }
        phone.tap("restore_session_error_button")
        phone.waitFor { phone.destination() == R.id.transfer_fragment }
    }

    /**
     * A picture the server refuses as invalid (10001/02): the invalid-data screen, then the failure result, whose rows
     * say what came back of each kind; back on the top screen, a restore the server stops (20001) ends on the suspend
     * screen, whose rows say the same.
     */
    @Test
    fun resultScreensShowWhatEachKindCameBackAs() {
        val phone = emptyPhoneAfterADeposit()
        server.failNext("downloadMedia", "10001", "02")
        restore(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.invalid_restore_data_error_fragment }
        phone.tap("restore_invalid_data_error_next_button")
        phone.waitFor { phone.destination() == R.id.restore_failure_result_fragment }
        phone.settle(1.0)
        // Pictures show 0 done while Videos show 1 done, so the armed failure stopped only the
        // picture and the video still came back.
        assertEquals(listOf("Restore result", "Address book", "Address book: 1 done", "Completed", "Pictures", "Pictures: 0 done",
            "Not all restored", "Videos", "Videos: 1 done", "Completed"), rows(phone, "Restore result"))
        // The phone now holds the contact and the video but no pictures.
        assertEquals(Triple(deposited!!.first, emptyList<List<Byte>>(), deposited!!.third), phoneData())
        phone.tap("restore_failure_result_back_button")
        phone.waitFor { phone.destination() == R.id.transfer_fragment }
        phone.settle(1.0)
        // The second restore runs on the same phone, which already holds the contact and the
        // video. Its suspend rows are compared below.
        server.failNext("downloadMedia", "20001", null)
        restore(phone)
        phone.waitFor(30.0) { phone.destination() == R.id.restore_error_dialog }
        phone.tap("restore_error_button")
        phone.waitFor { phone.destination() == R.id.restore_suspend_fragment }
        phone.settle(1.0)
        assertEquals(listOf("Restore result", "Address book", "Completed", "Pictures", "Pictures: 0 done", "Videos", "Videos: 0 done"),
            rows(phone, "Restore result"))
    }
}
