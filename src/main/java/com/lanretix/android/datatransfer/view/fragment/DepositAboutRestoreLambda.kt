/*
 * Asks for an in-app review after the deposit restore step, but only when the view model's review
 * condition passes its check with the key "a".
 */
package com.lanretix.android.datatransfer.view.fragment

import androidx.fragment.app.FragmentActivity

class DepositAboutRestoreLambda(
    private val fragment: DepositAboutRestoreFragment,
    private val activity: FragmentActivity,
) {

    suspend fun invoke() {
        if (fragment.getViewModel().isDisplayAppReview2(fragment.getViewModel().appReviewCondition, "a")) {
            fragment.getViewModel().requestInAppReview(fragment.requireContext(), activity)
        }
    }
}
