/*
 * Runs one UI step on RatingDialog, picked by type. Type 1 disables and dims the rating text. Type
 * 0 starts the stored rotateAnimation on the fifth star. Any other type starts the star count on a
 * new thread.
 */
package ac.universal.tv.remote.dialogs

import kotlin.jvm.internal.Ref

class FragmentRunnable(private val fragment: RatingDialog, private val type: Int) : Runnable {
        override fun run() {
            val fragment = fragment

            when (type) {
                1 -> {
                    fragment.binding.tvRatingNow.apply {
                        isEnabled = false
                        alpha = 0.3f
                    }
                }

                0 -> {
                    if (fragment.rotateAnimation != null) {
                        fragment.binding.ivStar5.startAnimation(fragment.rotateAnimation)
                    }
                }

                else -> {
                    // Count through the stars on a background thread
                    Thread(CounterRunnable(Ref.IntRef(), fragment, 0)).start()
                }
            }
        }
    }
