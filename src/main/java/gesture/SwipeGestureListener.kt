package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener for a swipe pad: a fling calls onUp/onDown/onLeft/onRight by its main direction,
 * a tap calls onSelect. Subclasses override the callbacks they send keys from.
 */
open class SwipeGestureListener(context: Context) : View.OnTouchListener {
    @JvmField
    protected val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // true so the detector keeps following the gesture
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onSelect()
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (e1 == null) return false
                val dx = e2.x - e1.x
                val dy = e2.y - e1.y
                if (abs(dx) > abs(dy)) {
                    if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
                    if (dx > 0) onRight() else onLeft()
                } else {
                    if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
                    if (dy > 0) onDown() else onUp()
                }
                return true
            }
        })

    open fun onUp() {}
    open fun onDown() {}
    open fun onLeft() {}
    open fun onRight() {}
    open fun onSelect() {}

    override fun onTouch(v: View, event: MotionEvent?): Boolean = event != null && gestureDetector.onTouchEvent(event)

    private companion object {
        const val SWIPE_DISTANCE = 100f
        const val SWIPE_VELOCITY = 100f
    }
}
