/*
 * Routes clicks from NavigationFragment's controls to one of eight branches, chosen by the integer
 * action fixed at construction. The branches open the mirroring or browser screen through
 * RemoteActivity.startActivityWithAd, open search, show a popup menu, ask for media permission, or
 * open YouTubeActivity. Each listener instance serves one view, and NavigationFragment assigns
 * codes 0 to 7 when it wires its buttons. All state is read when the click happens, not when the
 * listener is made: the fragment's connection state, its context and host activity, and stored
 * preferences.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.datastore.preferences.a_2
import app.action.ClickDispatcher
import app.remote.dispatch.AppPrefs

class NavigationClickListener2(private val fragment: NavigationFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val intent = Intent(fragment.context, ScreenMirroringActivity::class.java)
                // The as? cast gives null when the host activity is not a RemoteActivity, and then
                // nothing is started.
                val active = fragment.activity as? RemoteActivity?
                active?.startActivityWithAd(intent)
            }

            1 -> {
                // Search opens only while no device is connected; while connected this click does
                // nothing.
                if (!fragment.instanceHelper.isConnected()) {
                    fragment.openSearchActivity()
                }
            }

            2 -> {
                if (fragment.instanceHelper.isConnected()) {
                    val context = fragment.context
                    if (context != null) {
                        // The clicked view is asserted non-null because the popup needs it as its
                        // anchor; a null view throws here.
                        val anchor = v!!
                        val onDeleteClick = FragmentAction(fragment, 2)
                        val inflater =
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val popupView = inflater.inflate(R.layout.item_layout_popup, null)
                        // The popup wraps its content in both directions, and the final true makes
                        // the window focusable.
                        val popupWindow = PopupWindow(
                            popupView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true
                        )

                        val deleteDevice = popupView.findViewById<TextView>(R.id.deleteClick)
                        // ClickDispatcher receives both the delete action and the popup window it
                        // belongs to.
                        deleteDevice.setOnClickListener(
                            ClickDispatcher(
                                1,
                                onDeleteClick,
                                popupWindow
                            )
                        )

                        // The popup is shown below the anchor, offset 300 pixels left and 10
                        // pixels down.
                        popupWindow.showAsDropDown(anchor, -300, 10)
                    }
                }
            }

            3 -> {
                // The first argument is the saved-state code that requestPermissionByVersion reads
                // back to pick the permission: 0 for images, 1 for video and 2 for audio.
                fragment.requestMediaPermission(
                    0,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    PhotoActivity()
                )
            }

            4 -> {
                fragment.requestMediaPermission(
                    1,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    VideoActivity()
                )
            }

            5 -> {
                fragment.requestMediaPermission(
                    2,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    AudioActivity()
                )
            }

            6 -> {
                // PremiumActivity is shown only when a_2.z returns true for this key and the
                // stored is_subscribe flag is false; a missing flag counts as false.
                val showSubs: Boolean = a_2.z("show_splash_subs_screen")
                val isSubscribed = AppPrefs.preferences.getBoolean("is_subscribe", false)

                if (!isSubscribed && showSubs) {
                    val intent = Intent(fragment.context, PremiumActivity::class.java).apply {
                        putExtra("showDelay", true)
                    }
                    val intent2 = Intent(fragment.context, YouTubeActivity::class.java)
                    // startActivities puts the last intent on top, so PremiumActivity appears
                    // first and YouTubeActivity lies beneath it.
                    val arrayIntent = arrayOf(intent2, intent)
                    fragment.activity?.startActivities(arrayIntent)
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            YouTubeActivity::class.java
                        )
                    )
                }
            }

            else -> {
                // Any other code, including 7 from the browser button, opens BrowserActivity,
                // again only when the host is a RemoteActivity.
                val intent = Intent(fragment.context, BrowserActivity::class.java)
                val active = fragment.activity as? RemoteActivity?
                active?.startActivityWithAd(intent)
            }
        }
    }
}
