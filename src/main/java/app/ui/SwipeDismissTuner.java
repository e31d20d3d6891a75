/*
 * Configures a SwipeDismissBehavior when constructed. The fade starts at 0.1 and ends at 0.6 of
 * the swipe distance, and the swipe direction is set to 0.
 */
package app.ui;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissTuner {
    public SwipeDismissTuner(SwipeDismissBehavior<?> sdb) {
        // Fractions are clamped to [0, 1]
        sdb.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        sdb.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        sdb.setSwipeDirection(0);
    }
}
