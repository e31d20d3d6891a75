/*
 * Handles taps for the audio list screen, with the constructor's case number picking the action.
 * The numbering differs from the album listener: here 0 closes an open search or goes back, 1
 * opens search, and any other number calls `connectOrDisconnect(false)`.
 */
package ac.universal.tv.remote.activity.mediaActivity

import android.view.View
import app.remote.dispatch.AppPrefs

class AudioClickListener(private val activity: AudioActivity, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val i = AudioActivity.INITIAL_VALUE
                // 0 is the value of View.VISIBLE, so this is true only while the search field is
                // showing.
                if (activity.binding.searchView.visibility == 0) {
                    activity.binding.searchView.visibility = View.GONE
                    activity.binding.textView.visibility = View.VISIBLE
                    // Throws if shared preferences were not set up; both the stored text and the
                    // live keywords are cleared.
                    AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                    activity.searchView.setKeywords("")
                } else {
                    activity.onBackPressed()
                }
            }
            1 -> {
                // Shows the search field and hides the title so that only one of them is visible.
                activity.searchView.requestFocus()
                activity.binding.searchView.visibility = View.VISIBLE
                activity.binding.textView.visibility = View.GONE
            }
            else -> {
                val i2 = AudioActivity.INITIAL_VALUE
                activity.connectOrDisconnect(false)
            }
        }
    }
}
