/*
 * Shows the confirmation that an inquiry was sent, and adapts its behaviour to whichever activity
 * hosts it. It takes both SettingsViewModel and MainViewModel from the activity's store, so values
 * it sets or clears stay visible to the activity after this fragment is gone. Under
 * SettingsActivity, pressing the button closes the activity. Under MainActivity, pressing it
 * navigates to the transfer-other-data screen. The click handler and onViewCreated each branch on
 * the host type, so supporting another host means changing both places.
 */
package com.lanretix.android.datatransfer.view.fragment

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import app.databinding.SingleButtonBinding2 as SingleButtonBinding
import ui.setOnSingleClick
import app.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.viewmodel.SettingsViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ContactCompleteFragment : Fragment() {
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
     * Only used in the MainActivity branches. Because the delegate is lazy, a SettingsActivity
     * host never makes this fragment create or fetch it.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewDataBinding.inflateInternal<SingleButtonBinding>(inflater, R.layout.fragment_contact_complete, container, false, null)
        binding.contactCompleteReturnToTopButton.setOnSingleClick {
            // With any other host activity, neither branch matches and the button does nothing.
            when (activity) {
                is SettingsActivity -> {
                    // Cleared before leaving because the view model lives in the activity's store
                    // and would otherwise keep the old title for the next use.
                    viewModel.inquiryTitle = ""
                    requireActivity().finish()
                }
                is MainActivity -> {
                    viewModel.inquiryTitle = ""
                    // The action must be defined for this fragment's destination in the navigation
                    // graph, or navigate throws.
                    findNavController().navigate(R.id.action_contact_complete_fragment_to_transfer_other_data_fragment)
                }
            }
        }
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (activity) {
            is SettingsActivity -> {
                // inquiryBody is given a button caption string here rather than inquiry text, and
                // the caption differs by host.
                viewModel.inquiryBody.value = getString(R.string.contact_complete_return_to_top_button)
                // SettingsViewModel takes the label and two flags, while MainViewModel's
                // setLoginState below takes three. On this screen every flag is false.
                viewModel.updateLoginState(
                    getString(R.string.fragment_label_contact),
                    false,
                    false
                )
                viewModel.showNoticeDialog(true)
            }
            is MainActivity -> {
                viewModel.inquiryBody.value = getString(R.string.contact_complete_return_to_transfer_other_data_button)
                // Goes through the shared MainViewModel rather than SettingsViewModel, because
                // under MainActivity that is where the login state is set.
                sharedViewModel.setLoginState(
                    getString(R.string.fragment_label_contact),
                    false,
                    false,
                    false
                )
                sharedViewModel.setDepositVisible(true)
            }
        }
    }
}
