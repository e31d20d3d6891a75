// Stand-in for Play In-App Review (not served on Maven Central): no store, so no review flow is offered.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    ReviewManager() {
    }

    /** Fails at once: there is no Play Store to ask. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new IllegalStateException("Play Store is not available."));
    }
}
