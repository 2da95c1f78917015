/*
 * Stand-in for the phone that runs the app: its part of the host, Robolectric, driven as a person drives a phone.
 * It launches the manifest's launcher activity (so App and SplashActivity are made by the host), makes each activity
 * the app starts, finishes and resumes them, runs the services it starts, and takes a person's steps: tap a view by its
 * id name (a finger's touch at the view's centre, sent to its window: a disabled, sizeless or covered view fails the
 * step), type into a field, press the back key, answer a permission request (Allow, or Deny once after deny()),
 * change phones, wait. It plays the phone's browser too: a web page that the app opens (the sign-in page) is
 * fetched and its redirect handed to the app activity that the redirect's address resolves to; a page no server
 * answers is shown as unreachable. Used by the README's start command (PhoneHost) and by the screen tests. Not part
 * of the app.
 */
package stub.host

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.SyncAdapterType
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.MediaStore
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import preference.PreferenceKey
import prefs.PreferencesProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class Phone {
    val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0
    private val paused = HashSet<ActivityController<out Activity>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    /** The intents that opened another app's activity (the phone shows that app; the test sees what it was given). */
    val opened = ArrayList<Intent>()

    /** What the browser makes of a server's redirect; a test may change it to play a forged answer. */
    var redirect: (Uri) -> Uri = { it }

    val activity: Activity get() = stack.last().get()

    init {
        // The platform's storage permissions, which Robolectric's package manager doesn't know, as a phone knows them.
        val storage = "android.permission-group.STORAGE"
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply { name = storage; nonLocalizedLabel = "Files and media" })
        mapOf("READ_EXTERNAL_STORAGE" to "read the contents of your shared storage", "WRITE_EXTERNAL_STORAGE" to
            "modify or delete the contents of your shared storage", "ACCESS_MEDIA_LOCATION" to "read locations from your media collection")
            .forEach { (permission, label) ->
                shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply {
                    name = "android.permission.$permission"; group = storage; nonLocalizedLabel = label; packageName = "android" })
            }
    }

    fun start(): Phone = apply { launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    /** The person leaves the app: every activity is finished and destroyed, as when its task is closed. */
    fun close() {
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1).also { it.get().finish() })
        settle(0.1)
    }

    /** The person comes back from another app (the browser, the phone's settings): the screen they had left is
     *  stopped, then started and resumed again. */
    fun comeBack() {
        stack.lastOrNull()?.let { if (paused.add(it)) it.pause().stop() }
        settle(0.1)
    }

    /** A finger's tap at the centre of the view (scrolled to first, as a person swipes to it): a touch down and up
     *  sent to its window, so the view that is really there gets it. Fails, with the reason, on a view that is
     *  disabled, has no size, lies off the screen or is covered. */
    fun tap(name: String) = tap(name) { view -> view.width / 2f to view.height / 2f }

    /** A finger's tap on the [phrase] of the text of that view (a link in it), as [tap] does at the view's centre. */
    fun tapText(name: String, phrase: String) = tap(name) { view ->
        val text = (view as TextView).text.toString()
        val start = text.indexOf(phrase).also { check(it >= 0) { "no '$phrase' in '$name'" } }
        val line = view.layout.getLineForOffset(start + phrase.length / 2)
        view.layout.getPrimaryHorizontal(start + phrase.length / 2) + view.totalPaddingLeft to
            (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
    }

    private fun tap(name: String, point: (View) -> Pair<Float, Float>) {
        val view = find(name)
        check(view.isEnabled) { "'$name' is disabled" }
        check(view.width > 0 && view.height > 0) { "'$name' has no size (${view.width}x${view.height})" }
        val top = windows().first()
        check(view.rootView == top) { "'$name' is covered by a dialog" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + point(view).first
        val y = at[1] + point(view).second
        check(x in 0f..top.width.toFloat() && y in 0f..top.height.toFloat()) { "'$name' is off the screen at ($x, $y)" }
        val time = SystemClock.uptimeMillis()
        top.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        val target = touchTarget(top)
        top.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        val related = target != null && (generateSequence(target) { it.parent as? View }.contains(view) ||
            generateSequence(view) { it.parent as? View }.contains(target))
        check(related) { "'$name' is covered by ${target?.let { describe(it) } ?: "nothing that takes a tap"}" }
    }

    /** The view that took the touch down: the end of the window's chain of touch targets. */
    private fun touchTarget(root: View): View? {
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var view: View = root
        while (view is ViewGroup) {
            val target = first.get(view) ?: return view.takeIf { it != root }
            view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return view
    }

    private fun describe(view: View): String = (if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null)
        ?.let { "'$it'" } ?: view.javaClass.simpleName

    fun type(name: String, text: String) = (find(name) as EditText).setText(text)

    /** Turns the phone's Wi-Fi on or off. The app's network callbacks hear of it as on a phone, where a callback
     *  registered while Wi-Fi was up has been told it is available. */
    fun wifi(on: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED).forEach { shadowOf(caps).addCapability(it) }
        }
        shadowOf(manager).setNetworkCallbacksEnabled(true)
        if (!on) shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, if (on) wifi else ShadowNetworkCapabilities.newInstance())
    }

    private var phones = 1

    /** A contacts account [name] on the phone (an account type that syncs contacts), as a person adds one. */
    fun addAccount(name: String) {
        ShadowContentResolver.setSyncAdapterTypes(arrayOf(SyncAdapterType(ContactsContract.AUTHORITY, "com.example.sync", true, true)))
        shadowOf(AccountManager.get(app)).addAccount(Account(name, "com.example.sync"))
    }

    /** The person moves to another phone: it holds no contacts, pictures or videos, and has another device id. */
    fun newPhone() {
        app.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(), null, null)
        app.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)
        app.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)
        // Only the device id changes; the app's other preferences, files and databases stay, where
        // a new phone would start with none of the app's data.
        PreferencesProvider.create(app).edit().putString(PreferenceKey.DEVICE_ID.name, "device-${++phones}").commit()
    }

    /** The current navigation destination's id, dialogs included. */
    fun destination(): Int? = navDestination()?.id

    private fun navDestination(): NavDestination? = (stack.lastOrNull()?.get() as? FragmentActivity)?.supportFragmentManager
        ?.fragments?.firstNotNullOfOrNull { (it as? NavHostFragment)?.navController?.currentDestination }

    /** Runs the phone until [done] holds, up to [seconds]. */
    fun waitFor(seconds: Double = 20.0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            settle(0.1)
            if (done()) return
        }
        throw AssertionError("timed out on ${stack.lastOrNull()?.get()?.javaClass?.simpleName} / " +
            "${destination()?.let { app.resources.getResourceEntryName(it) }}: ${texts()}")
    }

    /** Runs the phone for [seconds]: the main looper's clock moves with the real one, started activities are made. */
    fun settle(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            while (true) {
                val next = shadowOf(app).nextStartedActivity
                if (next != null) { launch(next); continue }
                val service = shadowOf(app).nextStartedService
                if (service != null) { run(service); continue }
                // An activity that finished under another (it started the next screen, then finished) is destroyed too.
                stack.dropLast(1).firstOrNull { it.get().isFinishing }?.let { stack.remove(it); close(it); continue }
                val top = stack.lastOrNull() ?: break
                if (top.get().isFinishing) { close(stack.removeAt(stack.size - 1)); answer(top); continue }
                if (paused.remove(top)) top.start().resume()
                break
            }
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /** Starts a service the app started (Robolectric only records it), or hands it the new command. */
    private fun run(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Service>
        // A service that called stopSelf is destroyed only here, when the app starts it again; a
        // phone destroys an unbound service soon after it stops itself.
        services[cls.name]?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.let { services.remove(cls.name)!!.destroy() }
        services.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, ++startId)
    }

    /** Hands a finished activity's result to the activity below, when that one asked for it. */
    private fun answer(finished: ActivityController<out Activity>) {
        val caller = stack.lastOrNull()?.get() ?: return
        val result = shadowOf(finished.get())
        runCatching { shadowOf(caller).receiveResult(finished.intent, result.resultCode, result.resultIntent) }
    }

    private fun close(activity: ActivityController<out Activity>) {
        if (!paused.remove(activity)) activity.pause().stop()
        activity.destroy()
    }

    private fun launch(intent: Intent) {
        val data = intent.data
        if (intent.component == null && data != null && (data.scheme == "http" || data.scheme == "https")) return browse(data)
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") return answerPermissions(intent)
        if (intent.action?.startsWith("android.settings.") == true) { opened += intent; return println("(the phone's settings: ${intent.action} ${intent.data})") }
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) } ?: return println("(no activity for $intent)")
        if (component.packageName != app.packageName) { opened += intent; return println("(outside the app: $intent)") }
        val open = stack.indexOfLast { it.get().javaClass.name == component.className }
        // On a phone FLAG_ACTIVITY_SINGLE_TOP alone reuses the activity only when it is on top and
        // otherwise makes a new one, and FLAG_ACTIVITY_CLEAR_TOP alone on a standard activity
        // recreates it; here either flag clears the screens above the last instance of that class
        // and hands it the intent.
        if (open >= 0 && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            while (stack.size > open + 1) close(stack.removeAt(stack.size - 1))
            stack[open].newIntent(intent)
            return
        }
        // Task flags such as FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK are not read: the
        // new activity always goes on this one stack, where a phone would clear the task first for
        // FLAG_ACTIVITY_CLEAR_TASK.
        stack.lastOrNull()?.let { if (paused.add(it)) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
    }

    /** The next permission request is answered "Deny" (once); the others "Allow". */
    var denyNext = false

    /** The person answers the permission request the screen makes: "Allow", or "Deny" after [denyNext]. The answer
     *  comes back through the activity's result, as the phone's permission screen gives it. */
    private fun answerPermissions(intent: Intent) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: return
        val caller = stack.last().get()
        val request = shadowOf(caller).nextStartedActivityForResult
        // No dialog is shown. Deny reports every name as denied, even one granted before, and
        // revokes nothing; a phone reports a granted permission as granted, and from Android 11
        // denies without asking once a person has denied it twice.
        val allow = !denyNext.also { denyNext = false }
        if (allow) shadowOf(app).grantPermissions(*names)
        println("(permission request: ${names.joinToString()} -> ${if (allow) "Allow" else "Deny"})")
        val result = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(caller).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", result))
    }

    /** The browser: it opens the page and follows the server's redirect to the app, as a person signing in would. */
    private fun browse(page: Uri) {
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        // Only the first answer is read: one Location header is followed straight to the app, and
        // a page that answers without a redirect is only printed, where a browser follows a chain
        // of redirects and shows the page.
        connection.instanceFollowRedirects = false
        val code = try {
            connection.responseCode
        } catch (e: IOException) {
            return println("(browser: $page -> This site can't be reached: $e)")
        }
        val location = connection.getHeaderField("Location")
        println("(browser: $page -> ${location ?: code})")
        // The Location is parsed as it stands, not resolved against the page's address as a
        // browser resolves a relative one.
        location?.let { launch(Intent(Intent.ACTION_VIEW, redirect(Uri.parse(it)))) }
    }

    fun dialogs(): List<Dialog> {
        val activity = stack.lastOrNull()?.get() as? FragmentActivity ?: return emptyList()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val shown = all(activity.supportFragmentManager.fragments).mapNotNull { (it as? DialogFragment)?.dialog }
        return (shown + listOfNotNull(ShadowDialog.getLatestDialog())).distinct().filter { it.isShowing }
    }

    private fun windows(): List<View> = dialogs().reversed().map { it.window!!.decorView } +
        listOfNotNull(stack.lastOrNull()?.get()?.window?.decorView)

    /** The shown view of that id name; "outer/inner" looks for inner inside outer, for ids that repeat. */
    fun find(name: String): View {
        var found: List<View> = windows()
        for (part in name.split("/")) {
            val id = app.resources.getIdentifier(part, "id", app.packageName)
            found = found.flatMap { views(it) }.filter { it.id == id && it.isShown }.take(1)
        }
        return found.firstOrNull() ?: error("no view '$name' on this screen")
    }

    /** A view's id name, with its nearest named parent's ("outer/inner") when the id repeats on the screen. */
    private fun label(view: View, all: List<View>): String? {
        val name = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (name == null || all.count { it.id == view.id } < 2) return name
        val outer = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.id > 0 && all.count { v -> v.id == it.id } == 1 }
        return outer?.let { "${app.resources.getResourceEntryName(it.id)}/$name" } ?: name
    }

    /** The back key, pressed and let go, sent to the window on top (a dialog's or the activity's). */
    fun back() {
        val window = windows().first()
        val time = SystemClock.uptimeMillis()
        window.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        window.dispatchKeyEvent(KeyEvent(time, time + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The visible texts, windows from the bottom up, each with its view's id name; buttons without text as "(button)", a disabled view's text followed by "(disabled)". */
    fun texts(): List<String> {
        val all = windows().reversed().flatMap { views(it) }.filter { it.isShown }
        return all.mapNotNull { view ->
            val name = label(view, all)
            val text = (view as? TextView)?.text?.toString()?.replace('\n', ' ')?.takeIf { it.isNotBlank() }
            if (text != null) "${name?.let { "[$it] " } ?: ""}$text${if (view.isEnabled) "" else " (disabled)"}" else if (name != null && view.isClickable) "[$name] (button)" else null
        }
    }

    fun show(step: String) {
        val activity = stack.lastOrNull()?.get() ?: return println("== $step: no activity")
        val destination = navDestination()
        val place = destination?.let { " / ${app.resources.getResourceEntryName(it.id)} \"${it.label ?: ""}\"" } ?: ""
        println("== $step\n   ${activity.javaClass.simpleName}$place")
        texts().forEach { println("   $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        root.draw(canvas)
        for (dialog in dialogs()) dialog.window!!.decorView.let {
            // Each dialog is drawn at the centre of the activity's window, whatever gravity or
            // offset its own window has on a phone.
            canvas.save(); canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f); it.draw(canvas); canvas.restore()
        }
        val file = File("target/screens/%02d-%s-%s.png".format(++shot, activity.javaClass.simpleName,
            destination?.let { app.resources.getResourceEntryName(it.id) } ?: "screen"))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
