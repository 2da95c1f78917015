/*
 * Shows the deposit file info dialog from a data-binding layout bound to the activity-shared
 * MainViewModel, with one button that closes it. Each resume records a screen view and may first
 * set the user id as a custom analytics dimension. The button and setupViews both close through
 * dismissDialog, so the close event is always sent before the fragment goes away.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ApiErrorDialogBinding2 as DialogDepositFileInfoBinding
import app.viewmodel.MainViewModel
import app.device.AnalyticsTracker
import ui.setClickAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preference.PreferenceKey

class DepositFileInfoDialog : ViewModelDialogFragment() {
    private val analytics: AnalyticsTracker by inject()
    private val viewModel by sharedViewModel<MainViewModel>()

    /**
     * Inflates with no parent and without attaching, so the view joins the window only through
     * setContentView below; the same dialog instance is returned.
     */
    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? {
        val dataBinding = DataBindingUtil.inflate<DialogDepositFileInfoBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_file_info, null, false
        ).apply {
            // Casts the parameter, which shadows the shared field; any other ViewModel type here
            // throws ClassCastException.
            setViewModel(viewModel as MainViewModel)
            // Setting the activity as lifecycle owner lets LiveData expressions in the layout
            // update while it is active.
            lifecycleOwner = activity
            depositFileInfoButton.setClickAction { dismissDialog() }
        }

        dialog.setContentView(dataBinding.root)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The user id dimension is only sent when it differs from the USER_ID key's value
        if (viewModel.userId != (PreferenceKey.USER_ID.defaultValue as? Int)) {
            analytics.setDimension(
                1,
                viewModel.userId.toString()
            )
        }
        analytics.trackScreen(36)
    }

    override fun setupViews() {
        dismissDialog()
    }

    /**
     * The event is sent before dismiss() so it is recorded even though the fragment is closing.
     */
    fun dismissDialog() {
        analytics.sendEvent(
            32,
            58
        )
        dismiss()
    }
}
