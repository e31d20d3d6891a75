/*
 * Handles the buttons of the no-connection screen, with the action given at construction choosing
 * the effect: 0 opens the Wi-Fi remote and closes the current task stack, 1 opens the system Wi-Fi
 * settings, and any other value opens IR brand selection. The settings launch falls back through
 * several intents and swallows failures instead of letting them escape.
 */
package internet

import ac.universal.tv.remote.activity.internetconnection.NoInternetConnectionActivity
import ac.universal.tv.remote.activity.irremote.IRBrandActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.ui.remote.BaseRemoteActivity

class NoInternetClickListener(
    val activity: NoInternetConnectionActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> { // Open the Wi-Fi remote
                if (BaseRemoteActivity.isFirstTimeUser()) {
                    BaseRemoteActivity.setFirstTimeUserDone()
                }
                activity.startActivity(Intent(activity, RemoteActivity::class.java))
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so pressing back from the remote does not return to this screen.
                activity.finishAffinity()
            }
            1 -> { //See WiFi Networks
                // From Android 10 the Wi-Fi settings panel is used; if nothing can handle it,
                // runCatching swallows the failure and no screen opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                    kotlin.runCatching {
                        activity.startActivity(panelIntent)
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        intent.component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.wifi.WifiSettings"
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Older versions target the settings app's Wi-Fi screen by explicit
                        // component; when that does not resolve, the generic Wi-Fi settings action
                        // is tried instead.
                        if (activity.packageManager.resolveActivity(intent, 0) != null)
                            activity.startActivity(intent)
                        else {
                            try {
                                val intent2 = Intent(Settings.ACTION_WIFI_SETTINGS)
                                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent2)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception from the explicit attempt also falls back to the generic
                        // action; a failure there is only printed.
                        try {
                            val intent3 = Intent(Settings.ACTION_WIFI_SETTINGS)
                            intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent3)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            else -> { // Open IR brand selection
                // Unlike action 0, this leaves the current activity on the back stack.
                activity.startActivity(Intent(activity, IRBrandActivity::class.java))
            }
        }
    }
}
