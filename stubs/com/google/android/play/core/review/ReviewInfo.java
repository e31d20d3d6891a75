// Stand-in for Play In-App Review (not served on Maven Central): no store, so no review flow is offered.
package com.google.android.play.core.review;

/** A granted review flow; the stand-in never grants one. */
public final class ReviewInfo {
    private ReviewInfo() {
    }
}
