/*
 * Handles clicks from AlbumDetailActivity's controls, with the integer action fixed at
 * construction choosing what happens. 0 toggles grid/list layout and saves the choice, 1 opens the
 * search bar, and 2 closes search or goes back. Any other value calls connectOrDisconnect(false).
 * Every branch reads and changes the activity's binding and fields directly.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import android.view.View
import androidx.core.view.isVisible
import app.remote.dispatch.AppPrefs

class AlbumDetailClickListener(private val activity: AlbumDetailActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val albumActivity: AlbumDetailActivity = activity
        when (action) {
            // Flips isGridLayout, swaps the toggle icon and saves the new value. For example, true
            // becomes false, the icon becomes ic_list_grid, and false is stored under
            // LAYOUT_MANAGER_GRID_ALBUM; apply() writes asynchronously.
            0 -> if (albumActivity.isGridLayout) {
                albumActivity.isGridLayout = false
                albumActivity.binding.layoutToggle.setImageResource(R.drawable.ic_list_grid)
                val editor = AppPrefs.preferences.edit()
                editor.putBoolean("LAYOUT_MANAGER_GRID_ALBUM", albumActivity.isGridLayout)
                editor.apply()
            } else {
                albumActivity.isGridLayout = true
                albumActivity.binding.layoutToggle.setImageResource(R.drawable.ic_grid_layout)
                val editor = AppPrefs.preferences.edit()
                editor.putBoolean("LAYOUT_MANAGER_GRID_ALBUM", albumActivity.isGridLayout)
                editor.apply()
            }

            1 -> {
                albumActivity.searchView.requestFocus()
                albumActivity.binding.searchView.visibility = View.VISIBLE
                albumActivity.binding.folderName.visibility = View.GONE
            }

            2 -> {
                // An open search bar is closed first, and both the stored EDIT_TEXT_VALUE and the
                // view's keywords are reset to empty. Only when the bar is already hidden does the
                // click go back.
                if (albumActivity.binding.searchView.isVisible) {
                    albumActivity.binding.searchView.visibility = View.GONE
                    albumActivity.binding.folderName.visibility = View.VISIBLE
                    AppPrefs.preferences.edit().putString("EDIT_TEXT_VALUE", "").apply()
                    albumActivity.searchView.setKeywords("")
                } else albumActivity.onBackPressed()
            }

            else -> albumActivity.connectOrDisconnect(false)
        }
    }
}
