// Stand-in for com.google.android.play:review-ktx (not served by any registry here): the two
// suspend extensions MainViewModel.requestInAppReview calls. No review flow is shown.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Returns at once with an empty ReviewInfo; the library awaits requestReviewFlow.
 */
suspend fun ReviewManager.requestReview(): ReviewInfo = object : ReviewInfo() {}

suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
}
