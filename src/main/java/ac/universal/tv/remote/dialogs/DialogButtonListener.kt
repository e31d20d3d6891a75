/*
 * Handles the two clickable areas of ContentLoadingDialog, choosing a branch by action code. With
 * code 0, it checks whether the application holds a backPressedInterAd. If it does, it installs an
 * AdDismissCallback on that ad's interAM for the host activity and shows the ad; if it does not,
 * it only logs. It then dismisses the dialog in either case. Any other code opens PremiumActivity
 * and dismisses, and each dismissal runs ContentLoadingDialog.onDismiss, which resumes the host.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.controlActivity.AdDismissCallback
import ac.universal.tv.remote.activity.controlActivity.ExternalActivity
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.application.RemoteApplication
import android.content.Intent
import android.view.View
import logging.AppLogger

class DialogButtonListener(private val dialog: ContentLoadingDialog, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // This is the same null test that hid or showed the spinner in onViewCreated, so
                // while the spinner shows, a click only logs and closes.
                if ((dialog.activity?.applicationContext as RemoteApplication).backPressedInterAd == null)
                {
                    AppLogger.log("Content is loading")
                }
                else
                {
                    // Hosts of any other type skip the ad and go straight to dismissal.
                    when (dialog.activity) {
                        is ScreenMirroringActivity -> {
                            val smActivity = (dialog.activity as? ScreenMirroringActivity)
                            // The callback is set before showAd so it is already in place when the
                            // ad closes; its second argument is 1 here and 0 for ExternalActivity.
                            if (smActivity != null) {
                                (smActivity.remoteApplication
                                    .backPressedInterAd)?.interAM?.fullScreenContentCallback =
                                    AdDismissCallback(smActivity, 1)

                                (smActivity.remoteApplication.backPressedInterAd)?.showAd(
                                    smActivity,
                                    false
                                )
                            }


                        }

                        is ExternalActivity -> {
                            val externalActivity = (dialog.activity as? ExternalActivity)
                            if (externalActivity != null) {
                                (externalActivity.remoteApplication.backPressedInterAd)?.interAM?.fullScreenContentCallback =
                                    AdDismissCallback(externalActivity, 0)

                                (externalActivity.remoteApplication.backPressedInterAd)?.showAd(
                                    externalActivity,
                                    false
                                )
                            }

                        }
                    }
                }

                // Reached whether or not an ad was shown; the host's own flags are restored by
                // onDismiss, not here.
                dialog.dismiss()
            }
            else -> {
                // Every action other than 0 lands here, not only 1; the extras ask for
                // subscription type 0 and mark the launch as not coming from the splash.
                val intent = Intent(dialog.context, PremiumActivity::class.java)
                intent.apply {
                    putExtra("subs_type_key", 0)
                    putExtra("isFromSplashKey", false)

                }
                dialog.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
