/*
 * A base dialog fragment that sizes and centers its window relative to the screen. onViewCreated
 * sets the animation, dim, gravity and a width that depends on rotation. onStart sets the window
 * layout to a share of the system display width, with the height following the content. onDestroy
 * drops any work still queued on the shared main-thread handler.
 */
package app.binding

import ac.universal.tv.remote.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

open class ResponsiveDialogFragment : DialogFragment() {
    val handler = Handler(Looper.getMainLooper())

    /**
     * True for a dialog whose constructor arguments a restore can't bring back: restored after a
     * rotation or a process restart, it closes, and the tap that opened it opens it again.
     */
    protected open val closesWhenRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        // The saved state is non-null only on a restore, so a fresh show is never dismissed here.
        if (savedInstanceState != null && closesWhenRestored) dismissAllowingStateLoss()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears every pending runnable and message, so nothing posted through handler runs after
        // the fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the system display width, e.g. 1080 px gives 972 px; height follows the
        // content.
        if (isAdded) {
            dialog?.window?.let { window ->
                window.setLayout(
                    Rect(
                        0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels
                    ).width().times(.90F).toInt(), WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog!!.window ?: return
        val displayMetrics = DisplayMetrics()
        when {
            // Above API 29 the custom dialog animation is applied unless the manufacturer string,
            // trimmed and lower-cased, is samsung.
            Build.VERSION.SDK_INT > 29 -> {
                when (Build.MANUFACTURER.trim().lowercase()) {
                    "samsung" -> {
                        // Samsung devices keep the default window animation.
                    }

                    else -> {
                        window.attributes.windowAnimations = R.style.DialogAnimation
                    }
                }
            }
        }
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        window.setDimAmount(0.5F)
        window.attributes.gravity = Gravity.CENTER
        window.attributes.width =
            dialog!!.window?.let { window ->
                val metrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(metrics)
                // Width is a percentage of the window's display width chosen by rotation: 75%
                // upright or upside down, 60% sideways. For example, 1080 px in portrait gives 810
                // px, and 2340 px in landscape gives 1404 px.
                when ((requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 -> {
                        ((metrics.widthPixels * 1.0f / 100.0f) * 75).toInt()
                    }

                    Surface.ROTATION_90, Surface.ROTATION_270 -> {
                        ((metrics.widthPixels * 1.0f / 100.0f) * 60).toInt()
                    }

                    else -> {
                        ((metrics.widthPixels * 1.0f / 100.0f) * 75).toInt()
                    }
                }
            } ?: 0
    }
}
