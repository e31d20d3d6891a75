/*
 * Handles taps for the video screen, with the constructor's case number picking the action. Case 0
 * closes an open search or goes back, and case 1 calls `connectOrDisconnect(false)`. Case 2 opens
 * search in place of the toolbar title, and any other number switches between grid and list
 * layout. The first two numbers are the reverse of the photo listener's order.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import android.view.View
import app.remote.dispatch.AppPrefs

class VideoClickListener(private val activity: VideoActivity, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val i = VideoActivity.REQUEST_CODE
                if (activity.binding.searchView.visibility == View.VISIBLE) {
                    activity.binding.searchView.visibility = View.GONE
                    activity.binding.toolBarTitle.visibility = View.VISIBLE
                    // Throws if preferences were not set up; clears the stored text and the live
                    // keywords together.
                    AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                    activity.searchView.setKeywords("")
                } else {
                    activity.onBackPressed()
                }
            }
            1 -> {
                val i2 = VideoActivity.REQUEST_CODE
                activity.connectOrDisconnect(false)
            }
            2 -> {
                activity.searchView.requestFocus()
                activity.binding.searchView.visibility = View.VISIBLE
                activity.binding.toolBarTitle.visibility = View.GONE
            }
            else -> {
                // Flips `gridLayout` and sets the button icon to `ic_grid` for list mode or
                // `ic_list` for grid mode.
                if (activity.gridLayout) {
                    activity.gridLayout = false
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_grid)
                    // Stored after the flip under `LAYOUT_MANAGER_GRID`, a key separate from the
                    // photo screen's, so the two screens keep their own layouts.
                    AppPrefs.preferences!!.edit().putBoolean("LAYOUT_MANAGER_GRID", activity.gridLayout).apply()
                } else {
                    activity.gridLayout = true
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_list)
                    AppPrefs.preferences!!.edit().putBoolean("LAYOUT_MANAGER_GRID", activity.gridLayout).apply()
                }
            }
        }
    }
}
