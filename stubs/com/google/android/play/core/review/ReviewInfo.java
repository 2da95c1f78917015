// Stand-in for com.google.android.play:review's ReviewInfo (Play In-App Review, not served by any
// registry here).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
