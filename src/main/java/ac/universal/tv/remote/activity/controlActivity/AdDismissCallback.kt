/*
 * Full-screen ad callback that continues the flow an ad interrupted. Action 0 expects the owner to
 * be an ExternalActivity, and any other value expects a ScreenMirroringActivity. Both outcomes
 * first clear the application's backPressedInterAd and call showBackPressInterstitial. The
 * ExternalActivity path also dismisses the dialog tagged "RewardedAdDialogTag". The mirroring path
 * continues with screen mirroring whether the ad closed or failed.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.utils.AppUtils
import androidx.fragment.app.DialogFragment
import app.ui.remote.BaseRemoteActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import reflect.ViewHelpers

/**
 * The cast in each branch throws ClassCastException if the owner is not the type that its action
 * expects.
 */
class AdDismissCallback(val owner: BaseRemoteActivity, val action: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        when(action){
            0 -> {
                (owner as ExternalActivity).apply {
                    // The shown ad is cleared before anything else, so the application no longer
                    // holds it once the follow-up steps run.
                    remoteApplication.backPressedInterAd = null
                    // Playback starts only after the ad closes. Dismissal passes ActivityFlagConsumer
                    // action 1, while failure passes action 2.
                    playMedia(filePath, mediaMimeType, resolvedFileInfo)
                    remoteApplication.showBackPressInterstitial(ActivityFlagConsumer(this, 1))
                    (supportFragmentManager.findFragmentByTag("RewardedAdDialogTag") as? DialogFragment)?.dismiss()

                }
            }
            else -> {
                (owner as ScreenMirroringActivity).apply {
                    // The mirroring path passes null where the external path passes an
                    // ActivityFlagConsumer.
                    remoteApplication.backPressedInterAd = null
                    remoteApplication.showBackPressInterstitial(null)
                    // The cast settings are opened before mirroring starts; the failure path below
                    // skips them.
                    ViewHelpers.openCastSettings(this)
                    startScreenMirroring()


                }
            }
        }

    }

    /**
     * On failure, the external path does not play the media. It passes consumer action 2, shows a
     * toast and dismisses the dialog.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when(action){
            0 -> {
                (owner as ExternalActivity).apply {
                    remoteApplication.backPressedInterAd = null
                    remoteApplication.showBackPressInterstitial(ActivityFlagConsumer(this, 2))
                    AppUtils.showToast(this, getString(R.string.error_ad_failed_to_load_2))
                    (supportFragmentManager.findFragmentByTag("RewardedAdDialogTag") as? DialogFragment)?.dismiss()

                }
            }
            else -> {
                val activity = owner as ScreenMirroringActivity

                activity.apply {
                    remoteApplication.backPressedInterAd = null // Clear the ad reference
                    remoteApplication.showBackPressInterstitial(
                            null
                    )
                    AppUtils.showToast(this, getString(R.string.error_ad_failed_to_load_2))
                    // Mirroring still starts without an ad, after the toast.
                    startScreenMirroring()

                }

            }
        }
    }
}
