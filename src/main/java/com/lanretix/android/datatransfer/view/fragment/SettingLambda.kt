/*
 * Runs initLola first and returns at once if it reports failure. Otherwise it logs in with the
 * inquiry-sent flag raised, then finishes the host activity on success.
 */
package com.lanretix.android.datatransfer.view.fragment

class SettingLambda(private val fragment: SettingFragment) {

    suspend fun invoke() {
        val lolaInitialized = fragment.getViewModel().initLola()
        if (!lolaInitialized) return
        fragment.getViewModel().setInquirySent(true)
        val isLogoutSuccessful = fragment.getViewModel().login(fragment.requireActivity())
        fragment.getViewModel().setInquirySent(false)

        if (isLogoutSuccessful) {
            fragment.requireActivity().finish()
        }
    }
}
