/*
 * Handles taps for the audio album screen, with the constructor's case number picking the action.
 * Case 0 calls `connectOrDisconnect(false)`. Case 1 opens the search field in place of the title.
 * Any other number either closes an open search, clearing the saved search text, or goes back.
 */
package ac.universal.tv.remote.activity.mediaActivity

import android.view.View
import app.remote.dispatch.AppPrefs

class AudioAlbumClickListener(private val activity: AudioAlbumDetailActivity, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val i = AudioAlbumDetailActivity.INITIAL_VALUE
                activity.connectOrDisconnect(false)
            }
            1 -> {
                // Focus is requested before the field becomes visible, and then the title is
                // hidden so that only one of the two shows.
                activity.searchView.requestFocus()
                activity.binding.searchView.visibility = View.VISIBLE
                activity.binding.textView.visibility = View.GONE
            }
            else -> {
                val i2 = AudioAlbumDetailActivity.INITIAL_VALUE
                // A first tap closes an open search; a tap with search already closed leaves the
                // screen.
                if (activity.binding.searchView.visibility == View.VISIBLE) {
                    activity.binding.searchView.visibility = View.GONE
                    activity.binding.textView.visibility = View.VISIBLE
                    // `preferences!!` throws if the shared preferences were never set up; the
                    // saved text and the live keywords are both cleared so the search does not
                    // come back.
                    AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                    activity.searchView.setKeywords("")
                } else {
                    activity.onBackPressed()
                }
            }
        }
    }
}
