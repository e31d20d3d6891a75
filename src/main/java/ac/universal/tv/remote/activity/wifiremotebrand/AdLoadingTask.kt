/*
 * A function object run with a fixed action code. Code 0 shows a loading dialog, unless one with
 * the same tag exists or state is saved, and then launches showAd in the activity's lifecycle
 * scope. Code 1 builds AppPreferences, and any other code calls RemoteActivity.continueAfterAd.
 */
package ac.universal.tv.remote.activity.wifiremotebrand

import ac.universal.tv.remote.dialogs.SimpleDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.prefs.AppPreferences

class AdLoadingTask(
    val activity: RemoteActivity,
    val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // runCatching swallows any failure from showing the dialog, so the ad launch below
                // still runs.
                runCatching {
                    if (activity.supportFragmentManager.findFragmentByTag("AdLoadingDialogTag") == null && !activity.supportFragmentManager.isStateSaved) {
                        val dialogFragment = SimpleDialogFragment()
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            "AdLoadingDialogTag"
                        )
                    }
                }
                activity.lifecycleScope.launch {
                    activity.showAd()
                }
            }

            1 -> AppPreferences(activity)
            else -> RemoteActivity.continueAfterAd(activity)
        }
    }
}
