package com.lanretix.android.datatransfer.view.fragment

import a7.y0_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.o
import androidx.fragment.app.v0_2
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import databinding.SingleButtonBinding
import util.setOnSingleClick
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

/**
 * Final screen of the inquiry flow, shared by the settings and main activities; the button and
 * labels depend on which one hosts it.
 */
class ContactCompleteFragment : o() {
    // View models shared with the hosting activity, resolved through Koin
    val viewModel: SettingsViewModel by run {
        val ownerProducer = { U() }
        val scope = hb.f_2.m(this)
        v0_2.a(
            this,
            SettingsViewModel::class,
            { ownerProducer().p() },
            { d7.t_2.l(ownerProducer(), SettingsViewModel::class, scope) }
        )
    }
    private val sharedViewModel: MainViewModel by run {
        val ownerProducer = { U() }
        val scope = hb.f_2.m(this)
        v0_2.a(
            this,
            MainViewModel::class,
            { ownerProducer().p() },
            { d7.t_2.l(ownerProducer(), MainViewModel::class, scope) }
        )
    }

    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewDataBinding.i(inflater, R.layout.fragment_contact_complete, container, false, null) as SingleButtonBinding
        binding.contactCompleteReturnToTopButton.setOnSingleClick {
            // In any other host activity the button does nothing.
            when (h()) {
                is SettingsActivity -> {
                    // The inquiry title is cleared before leaving so a later inquiry starts empty.
                    viewModel.inquiryTitle = ""
                    // From settings, closing the activity returns to the screen that opened it.
                    U().finish()
                }
                is MainActivity -> {
                    viewModel.inquiryTitle = ""
                    // From the main flow, navigation continues to the transfer-other-data screen
                    // instead of finishing the activity.
                    y0_2.h(this).k(R.id.action_contact_complete_fragment_to_transfer_other_data_fragment)
                }
            }
        }
        binding.setViewModel(viewModel)
        binding.s(v())
        return binding.e
    }

    override fun R(view: View) {
        // The same inquiry body field holds the button label, so each host sets its own wording
        // before display.
        when (h()) {
            is SettingsActivity -> {
                viewModel.inquiryBody.k(t(R.string.contact_complete_return_to_top_button))
                viewModel.updateLoginState(
                    t(R.string.fragment_label_contact),
                    false,
                    false
                )
                // Only the settings host calls showNoticeDialog; the main host shows the deposit
                // control instead.
                viewModel.showNoticeDialog(true)
            }
            is MainActivity -> {
                viewModel.inquiryBody.k(t(R.string.contact_complete_return_to_transfer_other_data_button))
                sharedViewModel.setLoginState(
                    t(R.string.fragment_label_contact),
                    false,
                    false,
                    false
                )
                sharedViewModel.setDepositVisible(true)
            }
        }
    }
}
