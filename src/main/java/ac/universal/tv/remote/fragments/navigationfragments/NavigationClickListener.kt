/*
 * Handles taps on menu cards and on a command pad, choosing the action by the mode number fixed at
 * construction. Modes 0 to 6 open the locale screen, open the premium screen with two extras, show
 * the rating sheet, open feedback, open the terms URL, share the app, or open the privacy URL.
 * Every other mode plays a key haptic and then, on the IO dispatcher within the fragment's view
 * lifecycle, asks a connected Panasonic client to show its channel list. If there is no connection
 * or no client, it calls broadcastNotConnected instead.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import ac.universal.tv.remote.dialogs.RatingDialog
import ac.universal.tv.remote.locale.activity.LocaleActivity
import ac.universal.tv.remote.utils.openUrl
import ac.universal.tv.remote.utils.shareApp
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remote.ui.RemoteControlFragment

class NavigationClickListener(
    val mode: Int,
    val fragment: RemoteControlFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Modes 0, 1 and 2 cast the fragment to NavigationMenuFragment, so a listener built
            // with these modes on any other fragment throws ClassCastException when tapped.
            0 -> (fragment as NavigationMenuFragment).startActivity(
                Intent(
                    fragment.context,
                    LocaleActivity::class.java
                )
            )

            1 -> (fragment as NavigationMenuFragment).startActivity(
                Intent(fragment.context, PremiumActivity::class.java).apply {
                    // The premium screen receives subscription type 0 and a false splash flag
                    // under these exact string keys.
                    this.putExtra("subs_type_key", 0)
                    this.putExtra("isFromSplashKey", false)
                }
            )

            2 -> RatingDialog().show(
                (fragment as NavigationMenuFragment).parentFragmentManager,
                "RateUsBottomSheet"
            )

            3 -> {
                // Modes 3 to 6 return without doing anything when the fragment is detached and has
                // no context.
                val context = fragment.context ?: return
                fragment.startActivity(Intent(context, RemoteFeedbackActivity::class.java))
            }

            4 -> {
                val context = fragment.context ?: return
                val url = fragment.getString(R.string.terms_of_service_url)
                openUrl(context, url)
            }

            5 -> {
                val context = fragment.context ?: return
                context.shareApp()
            }

            6 -> {
                val context = fragment.context ?: return
                val url = fragment.getString(R.string.privacy_policy_url)
                openUrl(context, url)
            }

            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Any mode outside 0 to 6 needs a CommandPadFragment. The cast runs before
                // the coroutine starts, so a wrong fragment throws on the main thread.
                val fragment = fragment as CommandPadFragment
                // viewLifecycleOwner throws if the fragment has no view at tap time; once
                // launched, the job is cancelled when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        if (fragment.settingsHolder.isConnected) {
                            if (fragment.settingsHolder.panasonicClient != null) {
                                AppLogger.log("Pansonic remote Service SonyControlFragment sendCommand ${fragment.settingsHolder.isConnected}")
                                fragment.settingsHolder.panasonicClient?.showChannelList()
                            } else {
                                // This runs on the IO dispatcher, not the main thread, so
                                // broadcastNotConnected is called from a background thread here.
                                fragment.broadcastNotConnected()
                            }
                        } else {
                            fragment.broadcastNotConnected()
                        }
                    } catch (e: Exception) {
                        // Exceptions from the client are printed and dropped, so the tap ends with
                        // no visible result.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
