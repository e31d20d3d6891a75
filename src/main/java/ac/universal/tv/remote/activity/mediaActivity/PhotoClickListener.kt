/*
 * Handles taps for the photo screen, with the constructor's case number picking the action. Case 0
 * calls `connectOrDisconnect(false)`, case 1 closes an open search or goes back, and case 2 opens
 * search in place of the toolbar title. Any other number switches between grid and list layout and
 * saves the choice. The activity's `gridLayout` field is shared state that this listener reads and
 * flips.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import android.view.View
import app.remote.dispatch.AppPrefs

class PhotoClickListener(private val activity: PhotoActivity, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val i = PhotoActivity.REQUEST_CODE
                activity.connectOrDisconnect(false)
            }
            1 -> {
                val i2 = PhotoActivity.REQUEST_CODE
                if (activity.binding.searchView.visibility == View.VISIBLE) {
                    activity.binding.searchView.visibility = View.GONE
                    activity.binding.toolBarTitle.visibility = View.VISIBLE
                    // `preferences!!` throws if preferences were not set up; the saved search text
                    // and the live keywords are both cleared.
                    AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                    activity.searchView.setKeywords("")
                } else {
                    activity.onBackPressed()
                }
            }
            2 -> {
                // Shows the search field and hides the toolbar title, so only one of them is
                // visible.
                activity.searchView.requestFocus()
                activity.binding.searchView.visibility = View.VISIBLE
                activity.binding.toolBarTitle.visibility = View.GONE
            }
            else -> {
                // Flips `gridLayout`: when it turns false the button shows `ic_grid`, and when it
                // turns true it shows `ic_list`.
                if (activity.gridLayout) {
                    activity.gridLayout = false
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_grid)
                    // Saved after the field is updated, so the stored value is the new layout; the
                    // key is specific to photos and separate from the video screen's key.
                    AppPrefs.preferences!!.edit().putBoolean("LAYOUT_MANAGER_GRID_PHOTOS", activity.gridLayout).apply()
                } else {
                    activity.gridLayout = true
                    activity.binding.layoutToggle.setImageResource(R.drawable.ic_list)
                    AppPrefs.preferences!!.edit().putBoolean("LAYOUT_MANAGER_GRID_PHOTOS", activity.gridLayout).apply()
                }
            }
        }
    }
}
