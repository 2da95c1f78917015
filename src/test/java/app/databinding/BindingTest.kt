/*
 * Robolectric tests that inflate two data-bound layouts against view models taken from Koin, then
 * check the bound views before and after a LiveData change. Each test starts the cloud fixture
 * first and then builds an activity that owns the binding's lifecycle. A change made after the
 * first bind reaches the views only once the main looper has been idled.
 */
package app.databinding

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.lanretix.android.datatransfer.CloudFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.cloud.CloudServer

/** The screens' layouts bound to the app's view models, as TransferFragment and SettingFragment bind them. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private lateinit var server: CloudServer

    /**
     * tearDown reads the lateinit server, so every test must assign it first, before anything that
     * can fail.
     */
    @After
    fun tearDown() = CloudFixture.stop(server)

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun topScreenShowsAndFollowsTheMainViewModel() {
        server = CloudFixture.start()
        val activity = activity()
        val viewModel = get<MainViewModel>(MainViewModel::class.java)
        viewModel.mainMessage.value = "Battery low"
        val binding = TransferDetailBindingBase.inflate(activity.layoutInflater, null, false)
        // Without a lifecycle owner the binding does not observe LiveData, and the later value
        // changes would never reach the views.
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)
        // executePendingBindings applies the bindings at once, so the asserts right after it see
        // the initial values.
        binding.executePendingBindings()
        assertEquals("Battery low", binding.mainMessageView.text.toString())
        assertEquals(View.VISIBLE, binding.mainMessageView.visibility)

        viewModel.mainMessage.value = ""
        // Idling the main looper runs the rebind the LiveData change scheduled; only then does the
        // empty message hide the view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.mainMessageView.visibility)
    }

    @Test
    fun settingsRowsIncludedInTheScreenFollowTheLogin() {
        server = CloudFixture.start()
        val activity = activity()
        val viewModel = get<SettingsViewModel>(SettingsViewModel::class.java)
        val binding = ListItemsBinding.inflate(activity.layoutInflater, null, false)
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals("Sign in", binding.itemLoginLogout.label.text.toString())
        assertEquals(View.GONE, binding.itemContact.root.visibility)

        // titleText is expected to show this url after the rebind that the loginSucceeded change
        // triggers, together with the sign-out label and the visible contact row.
        viewModel.url = "user-1"
        viewModel.loginSucceeded.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sign out", binding.itemLoginLogout.label.text.toString())
        assertEquals(View.VISIBLE, binding.itemContact.root.visibility)
        assertEquals("user-1", binding.titleText.text.toString())
    }
}
