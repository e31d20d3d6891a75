/*
 * Mirrors a ValueAnimator onto the connecting screen of a SearchActivity: every frame writes the
 * animated Int into the progress layout and a percent label, sets the connecting title and
 * subtitle, hides the device list and shows the container.
 */
package ac.universal.tv.remote.connections.activity

import android.animation.ValueAnimator

import androidx.core.view.isVisible

import ac.universal.tv.remote.R

import androidx.core.content.ContextCompat as ColorUtils

class ProgressUpdateListener(
    private val activity: SearchActivity,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, since any other type fails this cast.
        val progress = animation.animatedValue as Int

        activity.binding.progressLayout.setProgress(progress, true)

        activity.binding.emptyText.text = "$progress%"
        activity.binding.subtitleText.text = activity.getString(R.string.please_wait)
        activity.binding.titleText.text = activity.getString(R.string.connecting)
        activity.binding.list.isVisible = false
        activity.binding.container.isVisible = true

        // Above 50 the label takes the error color, otherwise gray: 51 is error-colored, 50 stays
        // gray.
        var color = if (progress > 50) {
            ColorUtils.getColor(activity, R.color.error)
        } else {
            ColorUtils.getColor(activity, R.color.gray_app)
        }
        activity.binding.emptyText.setTextColor(color)
    }
}
