/*
 * Animation-end listener for SearchActivity that posts a SearchActionRunnable on the UI thread:
 * mode 0 posts step 8, mode 1 posts step 9, and any other mode posts step 10.
 */
package ac.universal.tv.remote.connections.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SearchActivityAnimatorListener(val mode: Int, val activity: SearchActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                activity.runOnUiThread(SearchActionRunnable(8, activity))
            }
            1 -> {
                super.onAnimationEnd(animation)
                activity.runOnUiThread(SearchActionRunnable(9, activity))
            }
            else -> {
                // A mode such as 2 or -1 falls through to step 10.
                super.onAnimationEnd(animation)
                activity.runOnUiThread(SearchActionRunnable(10, activity))
            }
        }

    }

}
