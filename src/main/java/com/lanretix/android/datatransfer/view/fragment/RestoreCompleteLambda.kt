/*
 * Asks for an in-app review when restore completes, but only when the view model's review
 * condition passes its check with the key "b".
 */
package com.lanretix.android.datatransfer.view.fragment

import androidx.fragment.app.FragmentActivity

class RestoreCompleteLambda(
    private val fragment: RestoreCompleteFragment,
    private val activity: FragmentActivity,
) {

    suspend fun invoke() {
        if (fragment.getViewModel().isDisplayAppReview2(fragment.getViewModel().appReviewCondition, "b")) {
            fragment.getViewModel().requestInAppReview(fragment.requireContext(), activity)
        }
    }
}
