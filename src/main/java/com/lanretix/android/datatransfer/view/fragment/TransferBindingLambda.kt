/*
 * Handles the transfer screen when no LOLa user is signed in. It shows the confirmation, runs
 * login, and checks the sign-in state again. Only a confirmed sign-in goes on to observe the view
 * model, update the session, maybe open the introduce-app dialog, load the restore image, and swap
 * the confirmation for the restore view. Otherwise it just hides the confirmation. Private
 * extensions at the end map the names used here onto the fragment and view model.
 */
package com.lanretix.android.datatransfer.view.fragment

import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.device.RequestManagerProvider
import state.ScreenMode
import status.TransferStatus

class TransferBindingLambda(private val fragment: TransferFragment) {

    suspend fun invoke() {
        if (fragment.getViewModel().shouldLogin()) {

            fragment.getViewModel().setConfirmationVisible(true)

            // Login
            fragment.getViewModel().login(fragment.requireActivity())

            // The value returned by login is ignored; the sign-in state is read again, so the rest
            // runs only when a user is actually signed in.
            if (fragment.getViewModel().isLolaLoggedIn()) {
                fragment.observeViewModel()

                val loggedIn =
                    fragment.getViewModel().updateUserSessionInfo(participateInResearchAgreement = false)
                // A false session update skips only the dialog check; the image loading and
                // visibility steps below still run.
                if (loggedIn) {
                    if (fragment.getViewModel().shouldShowIntroduceAppDialog()) {
                        fragment.getViewModel().setIntroduceAppDialog(false)
                        fragment.findNavController()
                            .navigate(R.id.action_transfer_to_introduce_app_dialog)
                    }
                }

                // Animated image while the transfer is still running, static image otherwise
                fragment.requireParentFragment()
                    .view?.let {
                        // The static restore drawable is used once the transfer is COMPLETED or
                        // the screen mode is not ACTIVE, and the animation otherwise. Nothing
                        // loads when the parent fragment has no view.
                        RequestManagerProvider().loadImage(
                            fragment.requireParentFragment(),
                            if (fragment.getViewModel().transferStatus == TransferStatus.COMPLETED || fragment.getViewModel().currentStatus != ScreenMode.ACTIVE) it.findViewById(
                                R.id.restore_image
                            ) else it.findViewById(R.id.restore_image),
                            if (fragment.getViewModel().transferStatus == TransferStatus.COMPLETED || fragment.getViewModel().currentStatus != ScreenMode.ACTIVE) R.drawable.restore else R.drawable.restore_animation,
                        )
                    }
                // Clears the relogin flag, shows the restore view and hides the confirmation shown
                // at the start.
                fragment.getViewModel().setLolaReloginRequired(false)
                fragment.getViewModel().setRestoreVisible(true)
                fragment.getViewModel().setConfirmationVisible(false)
            } else {
                fragment.getViewModel().setConfirmationVisible(false)
            }
        }
    }
}

// The names this lambda reads, over what TransferFragment and MainViewModel have.
private fun TransferFragment.getViewModel() = viewModel

/** A login is needed while LOLa has no signed-in user. */
private fun app.viewmodel.MainViewModel.shouldLogin() = !isLolaLoggedIn()

/**
 * Passes the argument through as isRefreshed, so the call above sends isRefreshed = false.
 */
private suspend fun app.viewmodel.MainViewModel.updateUserSessionInfo(participateInResearchAgreement: Boolean) =
    updateUserSessionInfo(isRefreshed = participateInResearchAgreement)
