/*
 * Logs in from onboarding with the loading state true while login runs, clears it when login
 * returns, and continues to the permission check only on success.
 */
package com.lanretix.android.datatransfer.view.fragment

class OnboardingBindingLambda(private val fragment: OnboardingFragment) {

    suspend fun invoke() {
        fragment.getViewModel().loadingState.setValue(true)
        val isLoginSuccessful = fragment.getViewModel().login(
            fragment.requireActivity()
        )
        fragment.getViewModel().loadingState.setValue(false)

        if (isLoginSuccessful) {
            fragment.proceedAfterPermissionCheck()
        }
    }
}
