/*
 * Shows the settings menu, backed by a SettingsViewModel shared with the host activity. Each menu
 * item either navigates, opens a URL through ViewClickBinder.openUrl, or logs in or out depending
 * on lolaRepository.isLoggedIn(). Most items report to analytics with category 9 and their own
 * code; the contact and server items report nothing here. When the view is built, the current
 * login state is copied into the view model and errorMessage is observed. Each resume refreshes
 * the notice count, and getViewModel lets SettingLambda reach the same view model during login.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.FragmentLiveDataObserver
import app.ui.callbacks.SettingClickListener
import com.lanretix.android.datatransfer.R
import app.databinding.ListItemsBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.device.AnalyticsTracker
import ui.ViewClickBinder
import app.viewmodel.SettingsViewModel

@OptIn(KoinInternalApi::class)
class SettingFragment : Fragment() {
    // Shared with the host activity
    private val viewModel: SettingsViewModel by run {
        // The ViewModelStore owner is the activity, so the settings state outlives this fragment's
        // view and instance.
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            SettingsViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(SettingsViewModel::class, scope) }
        )
    }
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }
    /**
     * Assigned in each onCreateView and never cleared, so after the view is destroyed it still
     * holds the last view's binding.
     */
    private lateinit var binding: ListItemsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListItemsBinding.inflate(inflater, container, false)
        // Sets zero spacing at runtime, overriding any letter spacing from the layout.
        binding.titleText.letterSpacing = 0f
        ViewClickBinder.setOnClick(binding.itemLoginLogout.menuItemContent) {
            // The if expression both acts and yields the analytics code. When logged in, it opens
            // the logout dialog and yields 18. Otherwise it launches login and yields 17. The code
            // is tracked right away, before an asynchronous login finishes.
            val analyticsCode = if (viewModel.lolaRepository.isLoggedIn()) {
                NavHostFragment.findNavController(this).navigate(R.id.action_setting_fragment_to_logout_dialog)
                18
            } else {
                // lifecycleScope belongs to the fragment, not its view, so the login coroutine
                // survives view destruction and is cancelled only when the fragment is destroyed.
                lifecycleScope.launch { performLogin() }
                17
            }
            analytics.track(9, analyticsCode)
        }
        ViewClickBinder.setOnClick(binding.itemInformation.menuItemContent) {
            NavHostFragment.findNavController(this).navigate(R.id.action_settings_to_information)
            analytics.track(9, 19)
        }
        ViewClickBinder.setOnClick(binding.itemManual.menuItemContent) {
            NavHostFragment.findNavController(this).navigate(R.id.action_settings_to_manual)
            analytics.track(9, 20)
        }
        ViewClickBinder.setOnClick(binding.itemFaq.menuItemContent) {
            ViewClickBinder.openUrl(this, getString(R.string.settings_label_faq_url))
            analytics.track(9, 21)
        }
        ViewClickBinder.setOnClick(binding.itemContact.menuItemContent) {
            NavHostFragment.findNavController(this).navigate(R.id.action_settings_to_contact)
        }
        ViewClickBinder.setOnClick(binding.itemTerms.menuItemContent) {
            ViewClickBinder.openUrl(this, getString(R.string.settings_label_terms_url))
            analytics.track(9, 22)
        }
        ViewClickBinder.setOnClick(binding.itemPrivacyPolicy.menuItemContent) {
            ViewClickBinder.openUrl(this, getString(R.string.settings_label_privacy_policy_url))
            analytics.track(9, 23)
        }
        ViewClickBinder.setOnClick(binding.itemVersion.menuItemContent) {
            NavHostFragment.findNavController(this).navigate(R.id.action_setting_fragment_to_version_info_fragment)
            analytics.track(9, 24)
        }
        // The server item bypasses ViewClickBinder and uses SettingClickListener, which receives
        // this fragment.
        binding.itemServer.menuItemContent.setOnClickListener(SettingClickListener(this))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this@SettingFragment.viewLifecycleOwner

        // Read once per view creation; onResume does not refresh it.
        val isLoggedIn = viewModel.lolaRepository.isLoggedIn()
        viewModel.setLoginSucceeded(isLoggedIn)

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not add a second one.
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(
                this,
                3
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is refreshed each time the user returns to settings.
        val unreadCount = viewModel.getNoticeInfo()
        viewModel.setNoticeCount(unreadCount)

        analytics.sendEvent(10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, once the binding is attached to the view model.
        viewModel.updateLoginState(getString(R.string.fragment_label_settings), true, false)
        viewModel.showNoticeDialog(true)
    }

    /**
     * The shared view model, for SettingLambda (the login coroutine). The JVM name differs from
     * the private property's own getter, which has the same signature.
     */
    @JvmName("getSharedViewModel")
    fun getViewModel(): SettingsViewModel = viewModel

    /** LOLa login from the login item, run by SettingLambda. */
    private suspend fun performLogin() = SettingLambda(this).invoke()
}
