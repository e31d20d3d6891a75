/*
 * Runs timed ad handoffs for two hosts: a timer built for SplashActivity counts down 10 seconds in
 * 1-second ticks, while one built for ShowInterAdActivity has zero length. The constructor used
 * sets mode, and onTick and onFinish branch on it and cast host back to the matching activity. In
 * splash mode each tick stores the remaining time on the activity, and finishing either launches
 * the next screen or shows a loaded form whose callback sets adRequestDone. In the other mode
 * finishing picks an application-held interstitial by the intent's INTER_AD_KEY value, shows it
 * and closes the activity.
 */
package ac.universal.tv.remote.activity

import logging.AppLogger
import base.HostActivity
import app.remote.dispatch.AppPrefs
import ac.universal.tv.remote.activity.ads.ShowInterAdActivity
import ac.universal.tv.remote.application.RemoteApplication
import android.os.CountDownTimer
import android.util.Log
import androidx.work.M_2

class AdCountDownTimer : CountDownTimer {
    /**
     * 0 for the splash host and 1 for the ShowInterAdActivity host; it decides which cast in
     * onTick and onFinish is valid.
     */
    private val mode: Int
    private val host: HostActivity

    constructor(activity: SplashActivity) : super(10000, 1000) {
        mode = 0
        host = activity
    }

    /**
     * Zero duration and interval, so start() goes straight to onFinish with no ticks.
     */
    constructor(activity: ShowInterAdActivity) : super(0, 0) {
        mode = 1
        host = activity
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val activity = host as SplashActivity
                // launchNextScreen reads this against its 2000 ms threshold; for example, a tick
                // at 7000 leaves 7000 stored, which later keeps the corner frame visible.
                activity.remainingMillis = millisUntilFinished
                AppLogger.d(
                    "Splash screen check issues 5 ${millisUntilFinished}"
                )
                if (!activity.adRequestDone && M_2.e(
                        activity
                    ) && !AppPrefs.preferences
                        .getBoolean("is_subscribe", false)
                ) {
                }
            }

            else -> {
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                Log.e("SplashActivity", " OnadD   onFinish: ")
                val activity = host as SplashActivity
                // Acts only while the splash is resumed, because onPause clears isResumed and
                // cancels this timer.
                if (activity.isResumed && !activity.isFinishing) {
                    AppLogger.d("Splash screen check issues 8")
                    if (activity.isInterAdShown) {
                        activity.launchNextScreen()
                    } else {
                        val interAd = activity.splashAdLoader?.getLoadedForm()
                        if (interAd == null) {
                            AppLogger.d("Splash screen check issues 10")
                            activity.isInterAdShown = false
                            activity.launchNextScreen()
                        } else {
                            activity.isInterAdShown = true
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // The show callback sets adRequestDone, which stops onResume from
                                // requesting the splash interstitial again.
                                interAd.show(activity) {
                                    activity.adRequestDone = true
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val activity1 = host as ShowInterAdActivity
                if (activity1.isResumed) {
                    // -2 is the default when the extra is absent, and a null intent gives null;
                    // neither matches a branch, so nothing is shown and the activity stays open.
                    when (activity1.intent?.getIntExtra(ShowInterAdActivity.INTER_AD_KEY, -2)) {
                        0 -> {
                            val timeBaseAd = (activity1.application as RemoteApplication).timeBaseInterAd
                            timeBaseAd?.showAd(activity1, false)
                            activity1.finish()
                        }

                        ShowInterAdActivity.STATE_ONE -> {
                            val interstitialAd = (activity1.application as RemoteApplication).backPressedInterAd
                            interstitialAd?.showAd(activity1, true)
                            activity1.finish()
                        }

                        ShowInterAdActivity.STATE_TWO -> {
                            val exitAd = (activity1.application as RemoteApplication).exitInterAd
                            exitAd?.showAd(activity1, false)
                            activity1.finish()
                        }
                    }
                }
            }
        }
    }
}
