/*
 * Tilts the fifth rating star about its centre. Direction 0 starts a 0 to 70 degree turn at once.
 * Direction 1 builds the 70 to 0 return, stores it in fragment.rotateAnimation and posts
 * FragmentRunnable type 0, which starts it. With fillAfter set, the star stays at the end angle of
 * each turn.
 */
package ac.universal.tv.remote.dialogs

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import kotlin.jvm.internal.Ref

class RotateRunnable(
        private val fromDegrees: Ref.FloatRef,
        private val toDegrees: Ref.FloatRef,
        private val fragment: RatingDialog,
        private val direction: Int
    ) : Runnable {

        override fun run() {
            val fromDegrees = fromDegrees
            val toDegrees = toDegrees
            val fragment = fragment

            when (direction) {
                1 -> {
                    // Reverse rotation
                    fromDegrees.element = 70f
                    toDegrees.element = 0f

                    // Update the rotation animation with the new degrees
                    fragment.rotateAnimation = RotateAnimation(
                        fromDegrees.element,
                        toDegrees.element,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    ).apply {
                        // 300 ms matches the delay AnimationEndListener waits before posting
                        // direction 1. For example, the forward turn runs from 0 to 300 ms, and
                        // the return is then built and posted.
                        duration = 300
                        fillAfter = true
                    }

                    // Schedule the rotation to start
                    fragment.binding.ivStar5
                        .post(FragmentRunnable(fragment, 0))
                }

                0 -> {
    // Forward rotation
                    fromDegrees.element = 0f
                    // These angles replace whatever the shared holders held, so the holder values
                    // passed in are never read.
                    toDegrees.element = 70f

                    // Create and set up the rotation animation
                    val rotateAnimation = RotateAnimation(
                        fromDegrees.element,
                        toDegrees.element,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    ).apply {
                        // This duration matches the 300 ms the return turn also uses.
                        duration = 300
                        fillAfter = true
                    }

                    // Apply the animation
                    fragment.binding.ivStar5.startAnimation(rotateAnimation)
                }
            }
        }
    }
