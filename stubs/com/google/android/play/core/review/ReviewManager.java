// Stand-in for com.google.android.play:review's ReviewManager (Play In-App Review, not served by any
// registry here). The review flow is a no-op.
package com.google.android.play.core.review;

public interface ReviewManager {
}
