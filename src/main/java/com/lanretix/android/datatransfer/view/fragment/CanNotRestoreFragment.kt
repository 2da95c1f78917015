package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.o
import androidx.fragment.app.v0_2
import com.lanretix.android.datatransfer.R
import app.databinding.TwoTextViewBinding
import util.openWeb
import util.setAnnotatedText
import util.setLinkText
import app.viewmodel.MainViewModel

/**
 * Shows why data cannot be restored and links to the FAQ; entering the screen sets the login state
 * and shows the deposit control.
 */
class CanNotRestoreFragment : o() {
    // View model shared with the hosting activity, resolved through Koin
    val viewModel: MainViewModel by run {
        // Resolved lazily on each use, so the fragment must be attached to an activity before the
        // view model is first read.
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
        val binding = ViewDataBinding.i(inflater, R.layout.fragment_can_not_restore, container, false, null) as TwoTextViewBinding
        binding.setViewModel(viewModel)
        binding.s(v())
        binding.titleView.setAnnotatedText(t(R.string.can_not_restore_data_defender_user_description_positive_text))
        // Only the link span opens the FAQ page; the rest of the text is plain.
        binding.otherUserFaqText.setLinkText(t(R.string.can_not_restore_other_user_faq_link_text)) {
            openWeb(t(R.string.faq_url))
        }
        // Returns the binding's root view; the lifecycle owner was set above so bound data updates
        // stop with the view.
        return binding.e
    }

    override fun R(view: View) {
        viewModel.setLoginState(
            t(R.string.fragment_label_can_not_restore),
            true,
            false,
            false
        )
        viewModel.setDepositVisible(true)
    }

    /**
     * Ends the tracked attempt with code 18 on every call to this lifecycle method, after the
     * superclass has run.
     */
    override fun N() {
        super.N()
        tracker.endTry(18)
    }

}
