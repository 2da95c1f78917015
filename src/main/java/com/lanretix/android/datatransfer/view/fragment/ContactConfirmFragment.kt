/*
 * Shows the inquiry for a last check before it is sent, hosted by either SettingsActivity or
 * MainActivity. The send button launches a coroutine in the fragment's lifecycleScope and runs a
 * new ContactConfirmBindingLambda built with this fragment. The modify button returns through the
 * host activity's back handling. Like the completion screen, it shares SettingsViewModel and
 * MainViewModel with the activity and sets the title flags by host type in onViewCreated.
 */
package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import app.databinding.ContactConfirmBinding
import kotlinx.coroutines.launch
import ui.setOnSingleClick
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ContactConfirmFragment : Fragment() {
    // View models shared with the hosting activity, resolved through Koin
    val viewModel: SettingsViewModel by run {
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            SettingsViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(SettingsViewModel::class, scope) }
        )
    }
    /**
     * Only used when MainActivity hosts the fragment. Because the delegate is lazy, it is never
     * fetched under SettingsActivity.
     */
    private val sharedViewModel: MainViewModel by run {
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            MainViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope) }
        )
    }
    private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker
    }
    /**
     * Gives code outside the fragment the same lazily resolved tracker instance.
     */
    @JvmName("getAnalyticsTracker") // the private property's own getter has the JVM name getTracker
    fun getTracker() = tracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewDataBinding.inflateInternal<ContactConfirmBinding>(inflater, R.layout.fragment_contact_confirm, container, false, null)
        binding.contactConfirmSendButton.setOnSingleClick {
            // lifecycleScope follows the fragment, not viewLifecycleOwner. So the launched work
            // outlives the view and is cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch {
                ContactConfirmBindingLambda(this@ContactConfirmFragment).invoke()
            }
        }
        binding.contactConfirmModifyTextButton.setOnSingleClick {
            // Both known hosts go back through their own onBackPressed. Any other host type leaves
            // this button inert.
            when (activity) {
                is SettingsActivity -> {
                    (activity as SettingsActivity).onBackPressed()
                }
                is MainActivity -> {
                    (activity as MainActivity).onBackPressed()
                }
            }
        }
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (activity) {
            is SettingsActivity -> {
                // The first flag is true here, whereas ContactCompleteFragment passes false in the
                // same call.
                viewModel.updateLoginState(
                    getString(R.string.fragment_label_contact),
                    true,
                    false
                )
                viewModel.showNoticeDialog(true)
            }
            is MainActivity -> {
                // The first flag is true here as well, unlike the MainActivity branch of
                // ContactCompleteFragment.
                sharedViewModel.setLoginState(
                    getString(R.string.fragment_label_contact),
                    true,
                    false,
                    false
                )
                // Set in both contact screens when MainActivity hosts them.
                sharedViewModel.setDepositVisible(true)
            }
        }
    }

}
