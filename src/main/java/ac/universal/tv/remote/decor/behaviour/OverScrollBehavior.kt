/*
 * CoordinatorLayout behavior that drags the children of the scrolling target vertically during a
 * nested scroll, then springs them back to zero. onStartNestedScroll cancels any springs still
 * running and picks up the current translation, onNestedPreScroll adds damped movement, and
 * onStopNestedScroll starts new springs and records them so the next start can cancel them. The
 * offset lives in the companion object, so every instance shares it. The consumed array is never
 * written, so the target still receives the full scroll.
 */
package ac.universal.tv.remote.decor.behaviour

import android.content.Context
import android.os.Looper
import android.util.AndroidRuntimeException
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import behavior.NestedScrollBehavior

class OverScrollBehavior(
    context: Context,
    attributeSet: AttributeSet
) : NestedScrollBehavior(context, attributeSet) {
    @JvmField
    val animations = ArrayList<SpringAnimation>()

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // The target must be a ViewGroup, or this cast throws ClassCastException.
        val content = target as android.view.ViewGroup
        val size = content.childCount

        // Stop running spring-back animations; only allowed on the main thread
        animations.forEach { animation ->
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The thread check runs once per recorded spring, so with an empty list no check
                // happens at all.
                throw AndroidRuntimeException("Animations may only be canceled on the main thread")
            }
            if (animation.isRunning) {
                animation.cancel()
            }
        }

        for (index in 0 ..< size) {
            val view = content.getChildAt(index)
            view.clearAnimation()
            // Ends as the last child's translation, so a drag starting mid-spring continues from
            // there instead of jumping to zero.
            overScrollOffset = view.translationY
        }

        animations.clear()
        // Accepts every nested scroll on any axis.
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Dividing by 1.5 adds resistance: dy of 30 moves every child up by 20 pixels.
        overScrollOffset -= dy / 1.5f
        val viewGroup = target as android.view.ViewGroup
        for (childIndex in 0 ..< viewGroup.childCount) {
            // Refers to the same shared companion field by its object name, so every child
            // receives an identical offset.
            viewGroup.getChildAt(childIndex).translationY = BehaviorUtil.overScrollOffset
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int,
    ) {
        val viewGroup = target as android.view.ViewGroup
        for (childIndex in 0 ..< viewGroup.childCount) {
            val view = viewGroup.getChildAt(childIndex)
            val animationHandle = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)

            val springForce = SpringForce()
            springForce.setFinalPosition(0f)
            springForce.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
            // A stiffness of 200 equals SpringForce.STIFFNESS_LOW, giving a slow, bouncy return.
            springForce.setStiffness(200f)

            animationHandle.setSpring(springForce)
            animationHandle.start()

            // Kept so the next onStartNestedScroll can cancel it before a new drag takes over.
            animations.add(animationHandle)
        }
    }

    companion object BehaviorUtil {
        @JvmField
        var overScrollOffset = 0f
    }
}
