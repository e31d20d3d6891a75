/*
 * Plays the last steps of the RatingDialog star animation. When an animation with direction 1
 * ends, the fifth star fades out and a direction-0 listener goes on that fade-out. When the
 * fade-out ends, stars one to four return to R.drawable.star and the fifth shows
 * R.drawable.cached_icon. The fifth star is then tilted forward, and 300 ms later back, by two
 * RotateRunnables. The start and repeat callbacks do nothing for any direction.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import android.view.animation.Animation
import kotlin.jvm.internal.Ref

class AnimationEndListener(private val fragment: RatingDialog, private val direction: Int) :
            Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
            when (direction) {
                1 -> {
                }
                0 -> {
                }
                else -> {
                }
            }
        }

        override fun onAnimationEnd(animation: Animation?) {

            when (direction) {
                0 -> {
                    val fragment = fragment

                    fragment.setStarImage(fragment.binding.ivStar1, R.drawable.star)
                    fragment.setStarImage(fragment.binding.ivStar2, R.drawable.star)
                    fragment.setStarImage(fragment.binding.ivStar3, R.drawable.star)
                    fragment.setStarImage(fragment.binding.ivStar4, R.drawable.star)
                    fragment.setStarImage(fragment.binding.ivStar5, R.drawable.cached_icon)


                    // Both runnables share these two holders. Each one writes both values before
                    // reading them, so their starting values never matter.
                    val fromDegrees = Ref.FloatRef()
                    val toDegrees = Ref.FloatRef()

                    // Post the rotation animations to the main thread
                    fragment.binding.ivStar5.post(RotateRunnable(fromDegrees, toDegrees, fragment, 0))

                    // Delay the second rotation animation
                    fragment.binding.ivStar5.postDelayed(RotateRunnable(fromDegrees, toDegrees, fragment, 1), 300)

                }

                1 -> {
                    val fragment = fragment

                    fragment.binding.ivStar5.startAnimation(fragment.fadeOutAnimation)
                    if (fragment.fadeOutAnimation != null) {
                        // The listener is set just after the fade-out starts. The end callback
                        // only comes once the animation finishes, so the direction-0 step still
                        // runs.
                        fragment.fadeOutAnimation?.setAnimationListener(
                            AnimationEndListener(
                                fragment,
                                0
                            )
                        )
                    }

                }
            }

        }

        override fun onAnimationRepeat(animation: Animation?) {
            when (direction) {
                1 -> {
                }

                0 -> {
                }
                else -> {
                }
            }
        }
    }
