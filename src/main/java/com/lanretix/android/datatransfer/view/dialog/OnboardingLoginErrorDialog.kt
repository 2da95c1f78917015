/*
 * Shows a login error during onboarding, bound to an InitialViewModel. Its only way out is the
 * back button in the layout: when the host is InitialActivity, it opens the main activity if all
 * permissions are granted, and otherwise starts the permission activity and finishes the host. The
 * system back action does nothing. When the dialog is destroyed, the view model's error message is
 * set to an empty string.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import base.OnboardingDialogFragment
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.InitialActivity
import com.lanretix.android.datatransfer.view.OnboardingPermissionActivity
import app.databinding.AbstractLoginErrorBinding as DialogOnboardingLoginErrorBinding
import ui.bind
import app.viewmodel.InitialViewModel

class OnboardingLoginErrorDialog : OnboardingDialogFragment() {

    lateinit var initialViewModel: InitialViewModel

    /**
     * initialViewModel is lateinit and assigned in setLayout, so this throws
     * UninitializedPropertyAccessException if the dialog is destroyed before its layout was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        initialViewModel.errorMessage.setValue("")
    }

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<DialogOnboardingLoginErrorBinding>(
            LayoutInflater.from(activity), R.layout.dialog_onboarding_login_error,
            null, false, null
        ).apply {
            loginErrorBackButton.bind {
                // With any other host activity the button does nothing.
                if (activity is InitialActivity) {

                    if ((activity as InitialActivity).hasAllPermissions()) {
                        (activity as InitialActivity).openMainActivity()
                    } else {
                        (activity as InitialActivity).apply {
                            // The host is finished after the permission screen starts, so it is
                            // removed from the back stack.
                            startActivity(Intent(this, OnboardingPermissionActivity::class.java))
                            finish()
                        }
                    }
                }
            }

            initialViewModel = viewModel as InitialViewModel
            this.viewModel = initialViewModel
            lifecycleOwner = requireActivity()

            // Called after the view model and lifecycle owner are bound.
            setupWindow()

        }
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onBackPressed() {
        //何もしない
    }
}
