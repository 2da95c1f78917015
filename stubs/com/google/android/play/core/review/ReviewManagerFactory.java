// Stand-in for com.google.android.play:review (Play In-App Review), which no registry here serves:
// only the members MainViewModel.requestInAppReview uses. It never shows a review flow.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
        };
    }
}
