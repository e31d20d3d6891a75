/*
 * Animation-end listener for SearchActivityCasting that posts a CastingRefreshRunnable to the UI
 * thread, passing 0 when mode is 0 and 1 for any other mode.
 */
package ac.universal.tv.remote.connections.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CastingAnimatorListener(val activity: SearchActivityCasting, mode: Int) : AnimatorListenerAdapter() {
    val mode: Int
    init {
        this.mode = mode
    }
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                activity.runOnUiThread(CastingRefreshRunnable(activity, 0))
            }
            else -> {
                // Any nonzero mode, such as 2 or -1, collapses to refresh code 1.
                super.onAnimationEnd(animation)
                activity.runOnUiThread(CastingRefreshRunnable(activity, 1))
            }
        }

    }

}
