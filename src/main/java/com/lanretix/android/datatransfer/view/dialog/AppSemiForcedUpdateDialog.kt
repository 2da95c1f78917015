/*
 * Builds a non-cancelable semi-forced update alert from InitialViewModel's versionCheckState, with
 * a left (negative) choice always and a right (positive) choice only when its text is set.
 * Building the dialog also records the semi-forced visit and marks the version check done, and an
 * analytics event is sent on every resume.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker
import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import listener.SemiForcedNegativeClickListener
import listener.SemiForcedPositiveClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.InitialViewModel

/**
 * 更新ダイアログ 準強制アップデート
 */
class AppSemiForcedUpdateDialog : DialogFragment() {
    private val viewModel: InitialViewModel by sharedViewModel()

    private val appSettings: AnalyticsTracker by inject()

    override fun onResume() {
        super.onResume()
        appSettings.sendAnalytics(2)
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(viewModel.versionCheckState.appOptTitle)
                .setMessage(viewModel.versionCheckState.appOptMessage)
                .setNegativeButton(viewModel.versionCheckState.appOptLeftChoice,
                        SemiForcedNegativeClickListener(this))
                .apply {
                    // With appOptRightChoice = "" setPositiveButton is skipped and only the left
                    // button shows; this@AppSemiForcedUpdateDialog is needed because this here is
                    // the Builder.
                    if (viewModel.versionCheckState.appOptRightChoice.isNotEmpty()) {
                        setPositiveButton(viewModel.versionCheckState.appOptRightChoice,
                                SemiForcedPositiveClickListener(this@AppSemiForcedUpdateDialog))
                    }
                }.apply {
                    // Resolves to the fragment's isCancelable, not the Builder's, so the user has
                    // to pick a button.
                    isCancelable = false
                }.apply {
                    // Runs while building the dialog, so the visit is recorded even if no button
                    // is tapped.
                    viewModel.markSemiForcedVisited()
                }.apply {
                    viewModel.versionChecked = true
                }.create()
        return dialog
    }
}
