/*
 * Shows a screen, inflated from a data-binding layout, telling the user that their data cannot be
 * restored. It includes a link whose handler opens the FAQ URL through openWeb. The fragment takes
 * MainViewModel from the activity's store, so the login-state label and deposit visibility it sets
 * in onViewCreated act on state the activity and other fragments share. Each time the fragment
 * resumes, it reports to the analytics tracker.
 */
package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import com.lanretix.android.datatransfer.R
import app.databinding.TwoTextViewBinding
import ui.openWeb
import ui.setAnnotatedText
import ui.setLinkText
import app.viewmodel.MainViewModel

@OptIn(KoinInternalApi::class)
class CanNotRestoreFragment : Fragment() {
    // View model shared with the hosting activity, resolved through Koin
    val viewModel: MainViewModel by run {
        // The owner is the activity, not the fragment, so this view model is the same instance
        // that other fragments of that activity get for MainViewModel.
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            MainViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope) }
        )
    }
    /**
     * Resolved from the Koin scope on first access only. SYNCHRONIZED means concurrent first reads
     * wait for one lookup instead of each doing their own.
     */
    private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ViewDataBinding.inflateInternal<TwoTextViewBinding>(inflater, R.layout.fragment_can_not_restore, container, false, null) as TwoTextViewBinding
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.titleView.setAnnotatedText(getString(R.string.can_not_restore_data_defender_user_description_positive_text))
        binding.otherUserFaqText.setLinkText(getString(R.string.can_not_restore_other_user_faq_link_text)) {
            openWeb(getString(R.string.faq_url))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes the screen label and three flags, with only the first set to true.
        viewModel.setLoginState(
            getString(R.string.fragment_label_can_not_restore),
            true,
            false,
            false
        )
        viewModel.setDepositVisible(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so this event can be sent several times by one
        // fragment instance.
        tracker.endTry(18)
    }

}
