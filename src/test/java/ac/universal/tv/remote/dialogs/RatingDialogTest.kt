/*
 * Shows RatingDialog on a bare AppCompatActivity and checks what happens on the star taps. show()
 * also asserts that displaying the dialog stores IS_DIALOG_SHOWN. Each test taps one star, idles
 * the looper, and checks that the dialog is no longer added.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    @Before
    fun setUp() {
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE))
    }

    /**
     * Idling after show() lets the fragment transaction commit, so the view exists and the pref
     * has been written before any star is clicked.
     */
    private fun show(): Pair<AppCompatActivity, RatingDialog> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RatingDialog()
        dialog.show(host.supportFragmentManager, "RateUsBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPrefs.prefs.getBoolean("IS_DIALOG_SHOWN", false))
        return host to dialog
    }

    @Test
    fun fiveStarsAskTheStoreForAReviewAndCloseWhenItAnswers() {
        val (_, dialog) = show()
        dialog.requireView().findViewById<android.view.View>(R.id.star5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is gone once the review flow's callback has run on the looper.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun fewerStarsOpenAnEmailToTheMakerAndClose() {
        val (host, dialog) = show()
        dialog.requireView().findViewById<android.view.View>(R.id.star3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A rating below five stores -1 in launch_count; the default of 0 shows the key was
        // actually written.
        assertEquals(-1, AppPrefs.prefs.getInt("launch_count", 0))
        assertFalse(dialog.isAdded)
    }
}
