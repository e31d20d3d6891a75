/*
 * Lights the rating stars one at a time. Type 0 runs on the background thread that
 * FragmentRunnable starts. Every 200 ms it posts a new type-1 instance to the UI thread, each
 * holding its own counter value. Type 1 turns the star for that value orange. At 5 it also fades
 * the fifth star in and hands the chain to AnimationEndListener with direction 1.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import kotlin.jvm.internal.Ref

class CounterRunnable(private val counter: Ref.IntRef, private val fragment: RatingDialog, private val type : Int) : Runnable {

        override fun run() {
            val counter = counter
            val fragment = fragment

            when (type) {
                1 -> {
                    when (counter.element) {
                        1 -> {
                            fragment.setStarImage(
                                fragment.binding.ivStar1, R.drawable.orange_star
                            )
                        }

                        2 -> {
                            fragment.setStarImage(
                                fragment.binding.ivStar2,
                                R.drawable.orange_star)
                        }

                        3 -> {
                            fragment.setStarImage(
                                fragment.binding.ivStar3,
                                R.drawable.orange_star)
                        }

                        4 -> {
                            fragment.setStarImage(fragment.binding.ivStar4, R.drawable.orange_star)
                        }

                        5 -> {
                            fragment.setStarImage(
                                fragment.binding.ivStar5,
                                R.drawable.orange_star)
                            // The listener is attached after the fade-in starts; it still receives
                            // the later end callback, which goes on to the fade-out.
                            fragment.binding.ivStar5.startAnimation(fragment.fadeInAnimation)
                            if (fragment.fadeInAnimation != null) {
                                fragment.fadeInAnimation?.setAnimationListener(
                                    AnimationEndListener(
                                        fragment,
                                        1
                                    )
                                )
                            }
                        }
                    }
                }

                0 -> {
                    // Every 200 ms the counter goes up and one star is lit, over values 1 to 6.
                    // Stars 1 to 5 light in turn; 6 matches no branch. The posted runnable reads
                    // a copy of the counter taken when it was posted.
                    do {
                        try {
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                            // An interrupt is only printed; the loop carries on with the next
                            // star.
                            e.printStackTrace()
                        }
                        counter.element++
                        val snapshot = Ref.IntRef()
                        snapshot.element = counter.element
                        // Once the fragment is detached, activity is null and the UI step is
                        // skipped, but the loop still counts up to 6.
                        fragment.activity
                            ?.runOnUiThread(CounterRunnable(snapshot, fragment, 1))
                    } while (counter.element < 6)
                }
            }
        }
    }
