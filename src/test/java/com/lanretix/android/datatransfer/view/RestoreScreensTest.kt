package com.lanretix.android.datatransfer.view

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentUris
import android.content.SyncAdapterType
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.telephony.TelephonyManager
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.host.Phone
import stub.phone.PhoneProviders
import stub.phone.PhoneStorageManagerShadow

/** A restore from the top screen, as a person taps through it, to each screen it can end on. */
@RunWith(RobolectricTestRunner::class)
class RestoreScreensTest {
    private lateinit var server: CloudServer
    private var signInServer: SignInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private var deposited: Triple<Set<String>, List<List<Byte>>, List<List<Byte>>>? = null

    @After
    fun tearDown() {
        PhoneStorageManagerShadow.freeBytes = null
        CloudFixture.stop(server)
        signInServer?.stop()
    }

    private fun names(): Set<String> = app.contentResolver.query(ContactsContract.Data.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME), "${ContactsContract.Data.MIMETYPE}=?",
        arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
    }

    private fun media(collection: Uri): List<List<Byte>> =
        app.contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.map { id ->
                app.contentResolver.openInputStream(ContentUris.withAppendedId(collection, id))!!.use { it.readBytes().toList() }
            }.toList().sortedBy { it.size }
        }

    private fun phoneData() = Triple(names(), media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))

    /**
     * A signed-in phone on Wi-Fi with two contacts accounts deposits its contacts, picture and video from the top
     * screen, goes on to the restore guide and closes the app; its data is then taken off it (as on a new phone
     * with another device id), and the app is started again: on the top screen.
     */
    private fun emptyPhoneAfterADeposit(): Phone {
        server = CloudFixture.start(token = null)
        server.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        signInServer = CloudFixture.signIn(server)
        val phone = Phone().apply { wifi(true) }
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("au")
        PreferencesProvider.create(app).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        ShadowContentResolver.setSyncAdapterTypes(arrayOf(SyncAdapterType(ContactsContract.AUTHORITY, "com.example.sync", true, true)))
        listOf("ann@example.com", "ann.work@example.com").forEach { shadowOf(AccountManager.get(app)).addAccount(Account(it, "com.example.sync")) }
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        topScreen(phone)
        phone.tap("deposit_positive_button")
        phone.waitFor { phone.destination() == R.id.transfer_confirmation_fragment }
        phone.settle(1.0)
        phone.tap("deposit_confirmation_deposit_button")
        phone.waitFor(60.0) { phone.destination() == R.id.deposit_data_fragment }
        phone.tap("deposit_data_next_button")
        phone.waitFor { phone.destination() == R.id.about_restore_fragment }
        phone.tap("about_restore_close_button")
        phone.settle(1.0)
        deposited = phoneData()
        app.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(), null, null)
        app.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)
        app.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)
        PreferencesProvider.create(app).edit().putString(PreferenceKey.DEVICE_ID.name, "device-2").commit()
        return topScreen(phone)
    }

    private fun topScreen(phone: Phone): Phone = phone.start().also {
        phone.waitFor { phone.activity is MainActivity && phone.destination() == R.id.transfer_fragment }
        shadowOf(app).grantPermissions(*(phone.activity as MainActivity).permissionManager.value.permissionNames)
        phone.settle(1.0)
    }

    /** From the top screen: restore, restore everything on the confirmation screen, [then], and the first contacts account. */
    private fun restore(phone: Phone, then: () -> Unit = {}) {
        phone.tap("restore_optional_button")
        phone.waitFor { phone.destination() == R.id.restore_confirmation_fragment }
        phone.settle(2.0)
        phone.tap("restore_confirmation_restore_button")
        phone.waitFor(30.0) { phone.destination() == R.id.restore_account_list_dialog }
        then()
        phone.tap("restore_address_button")
    }

    @Test
    fun restoreOnAnEmptyPhoneEndsOnTheCompleteScreenWithTheDepositedData() {
        val phone = emptyPhoneAfterADeposit()
        assertEquals(emptySet<String>(), names())
        restore(phone)
        phone.waitFor(60.0) { phone.destination() == R.id.restore_complete_fragment }
        assertEquals(deposited, phoneData())
        assertTrue(phone.texts().containsAll(listOf("1 items", "1 photos")))
    }

    @Test
    fun phoneWithoutRoomEndsOnTheOverCapacityDialog() {
        val phone = emptyPhoneAfterADeposit()
        PhoneStorageManagerShadow.freeBytes = 1000L
        restore(phone)
        phone.waitFor(30.0) { phone.destination() == R.id.restore_check_over_capacity_dialog }
    }

    @Test
    fun lostWifiShowsTheDisconnectedScreenAndTheRestoreResumesWhenItReturns() {
        val phone = emptyPhoneAfterADeposit()
        restore(phone) { phone.wifi(false) }
        phone.waitFor(30.0) { phone.destination() == R.id.restore_disconnected_fragment }
        phone.wifi(true)
        phone.waitFor(60.0) { phone.destination() == R.id.restore_complete_fragment }
        assertEquals(deposited, phoneData())
    }
}
