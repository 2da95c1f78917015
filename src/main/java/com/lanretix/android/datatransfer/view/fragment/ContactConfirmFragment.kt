package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.o
import androidx.fragment.app.v0_2
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import app.databinding.ContactConfirmBinding
import kotlinx.coroutines.launch
import util.setOnSingleClick
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

/**
 * Lets the user review an inquiry and either send it or go back and edit it; it works under both
 * the settings and main activities.
 */
class ContactConfirmFragment : o() {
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
    private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        hb.f_2.m(this).a(AnalyticsTracker::class, null, null) as AnalyticsTracker
    }

    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewDataBinding.i(inflater, R.layout.fragment_contact_confirm, container, false, null) as ContactConfirmBinding
        binding.contactConfirmSendButton.setOnSingleClick {
            // Sending runs in a coroutine tied to the host activity's lifecycle, so it is not
            // cancelled when only this fragment's view is destroyed.
            m_2.p(this).launch {
                viewModel.sendInquiry()
            }
        }
        binding.contactConfirmModifyTextButton.setOnSingleClick {
            // Editing is a back press on the host, which returns to the input screen if it is on
            // the back stack.
            when (h()) {
                is SettingsActivity -> {
                    (h() as SettingsActivity).onBackPressed()
                }
                is MainActivity -> {
                    (h() as MainActivity).onBackPressed()
                }
            }
        }
        binding.setViewModel(viewModel)
        binding.s(v())
        return binding.e
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun R(view: View) {
        // Unlike the complete screen, the second login-state flag is true here for both hosts;
        // other host types change no state.
        when (h()) {
            is SettingsActivity -> {
                viewModel.updateLoginState(
                    t(R.string.fragment_label_contact),
                    true,
                    false
                )
                viewModel.showNoticeDialog(true)
            }
            is MainActivity -> {
                sharedViewModel.setLoginState(
                    t(R.string.fragment_label_contact),
                    true,
                    false,
                    false
                )
                sharedViewModel.setDepositVisible(true)
            }
        }
    }

}
