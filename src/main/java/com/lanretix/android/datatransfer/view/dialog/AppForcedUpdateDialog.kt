/*
 * Builds a non-cancelable forced-update alert whose title, message and single positive button text
 * come from the shared InitialViewModel's versionCheckState, and sends an analytics event on every
 * resume.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker
import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import listener.ForcedUpdateClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.InitialViewModel

/**
 * 更新ダイアログ 強制アップデート
 */
class AppForcedUpdateDialog : DialogFragment() {
    private val viewModel: InitialViewModel by sharedViewModel()

    private val appSettings: AnalyticsTracker by inject()

    override fun onResume() {
        super.onResume()
        appSettings.sendAnalytics(3)
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(viewModel.versionCheckState.appTitle)
                .setMessage(viewModel.versionCheckState.appMessage)
                .setPositiveButton(viewModel.versionCheckState.appChoice, ForcedUpdateClickListener(this))
                .apply {
                    // The apply receiver is the Builder, which has no isCancelable property, so
                    // this sets the fragment's own isCancelable and blocks back-press and
                    // outside-touch dismissal.
                    isCancelable = false
                }.apply {
                    // Marks the version check done as soon as the dialog is built, before the user
                    // taps anything.
                    viewModel.versionChecked = true
                }.create()
        return dialog
    }
}
