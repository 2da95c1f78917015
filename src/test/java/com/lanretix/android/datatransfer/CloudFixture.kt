/*
 * Gives the Robolectric tests their shared setup and teardown. start brings up the cloud server
 * with an optional stored token. signIn runs SignInRepository.signIn off the main thread while a
 * Phone loops until it completes. topScreen adds the rest of a ready phone (version info, sign-in,
 * Wi-Fi, SIM, agreed terms, granted permissions) and then calls open to launch MainActivity.
 * Sign-in servers started by topScreen pile up in one list that stop closes and empties after
 * stopping Koin and the cloud server, so stop must close every test that called start. names and
 * media read the phone's providers back for assertions.
 */
package com.lanretix.android.datatransfer

import android.app.Activity
import android.content.ContentUris
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.telephony.TelephonyManager
import app.transfer.SignInRepository
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.host.Phone
import stub.host.Stands

/**
 * What the tests share, around the real App that Robolectric starts from the manifest (it starts Koin
 * with the app's modules): the phone host's stand-ins (stub.host.Stands: the phone's providers, the app's
 * signing certificate, the cloud stand-in with the app's server settings pointing at it, and a signed-in
 * user's token stored as the sign-in stores it). The settings are read when Koin first builds the API
 * clients, after this runs.
 */
object CloudFixture {
    /**
     * The default token for start. Tests that sign in through the screens pass null instead, and
     * TransferServiceTest ends the session by this value.
     */
    const val TOKEN = "token-of-user-1"

    fun start(token: String? = TOKEN): CloudServer = Stands.start(token)

    fun signInServer(cloud: CloudServer): SignInServer = Stands.signInServer(cloud)

    /** A user signed in as on a phone: through the sign-in repository, the stand-in server and the phone's browser. */
    @OptIn(DelicateCoroutinesApi::class)
    fun signIn(cloud: CloudServer): SignInServer {
        val server = signInServer(cloud)
        // The activity only gives signIn a screen to start from. setup() brings it up before the
        // call, and it is torn down once the call has completed.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Runs on the IO dispatcher so the main looper stays free for the Phone to act as browser
        // and hand back the redirect. Only completion is polled; the result is not read.
        val signedIn = GlobalScope.async(Dispatchers.IO) { get<SignInRepository>(SignInRepository::class.java).signIn(screen.get()) }
        Phone().waitFor { signedIn.isCompleted }
        screen.pause().stop().destroy()
        return server
    }

    /**
     * The object lives for the whole JVM, so this list outlives a test unless stop clears it.
     */
    private val signInServers = ArrayList<SignInServer>()

    /**
     * A signed-in user who agreed to the terms, on a phone on Wi-Fi with a SIM and the app's permissions
     * granted, on the top screen.
     */
    fun topScreen(cloud: CloudServer, phone: Phone = Phone()): Phone {
        val app = RuntimeEnvironment.getApplication()
        // Served before the app is opened, so the app finds version info on start.
        cloud.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        signInServers += signIn(cloud)
        phone.wifi(true)
        // Sets a SIM operator name through Robolectric's TelephonyManager shadow.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("au")
        // commit writes synchronously, so the flag is stored before the app starts and reads it.
        PreferencesProvider.create(app).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        // Grants every permission the manifest requests, read back from PackageManager. The !!
        // fails if the manifest requests none.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        return open(phone)
    }

    /** Opens the app on [phone] and waits for the top screen, with the permissions its screens check granted. */
    fun open(phone: Phone): Phone = phone.start().also {
        // Both checks are needed: MainActivity can be up before its navigation has reached the
        // transfer fragment.
        phone.waitFor { phone.activity is MainActivity && phone.destination() == R.id.transfer_fragment }
        // The permission manager is reached through the running activity, so this grant can only
        // happen after the wait above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*(phone.activity as MainActivity).permissionManager.value.permissionNames)
        phone.settle(1.0)
    }

    /** The names of the phone's contacts. */
    fun names(): Set<String> = RuntimeEnvironment.getApplication().contentResolver.query(ContactsContract.Data.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME), "${ContactsContract.Data.MIMETYPE}=?",
        arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
    }

    /** The bytes of each picture or video in the phone's media [collection], smallest first. */
    fun media(collection: Uri): List<List<Byte>> = RuntimeEnvironment.getApplication().contentResolver.let { resolver ->
        resolver.query(collection, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.map { id ->
                resolver.openInputStream(ContentUris.withAppendedId(collection, id))!!.use { it.readBytes().toList() }
            }.toList().sortedBy { it.size }
        }
    }

    /**
     * stopKoin lets the next test's App start Koin again. Then the cloud server and every
     * collected sign-in server are shut and the list is emptied.
     */
    fun stop(server: CloudServer) {
        stopKoin()
        server.stop()
        signInServers.forEach { it.stop() }
        signInServers.clear()
    }
}
