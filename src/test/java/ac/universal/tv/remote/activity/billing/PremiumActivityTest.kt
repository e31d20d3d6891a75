/*
 * Runs the premium screen after BillingInitializer.create, with no purchase able to go through. It
 * checks three things: the plan text falls back, tapping buy neither opens a screen nor sets
 * is_subscribe, and a third view closes the screen.
 */
package ac.universal.tv.remote.activity.billing

import ac.universal.tv.remote.R
import android.content.Context
import android.os.Looper
import app.remote.dispatch.AppPrefs
import com.norvanex.billing.initializer.BillingInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun withTheUnpaidStoreThePlanTextFallsBackAndBuyingStartsNothing() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        // Billing is set up by hand before the activity, since this test does not call
        // Host.startProviders.
        BillingInitializer().create(app)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The plan view's text must be exactly four strings joined by single spaces, ending with
        // default_free_trial.
        val text = premium.findViewById<android.widget.TextView>(2131362817).text.toString()
        assertEquals(
            listOf(app.getString(R.string.free_trials), app.getString(R.string.yearly_plan), app.getString(R.string.enjoy_for), app.getString(R.string.default_free_trial)).joinToString(" "),
            text
        )
        // The buy click may post work, so the looper is idled before checking that nothing started
        // and the screen stays open.
        premium.findViewById<android.view.View>(2131362819).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(premium).nextStartedActivity)
        assertFalse(premium.isFinishing)
        // The default is false, so a key that was never written also passes.
        assertFalse(AppPrefs.prefs.getBoolean("is_subscribe", false))
        // The close view finishes the screen.
        premium.findViewById<android.view.View>(2131362816).performClick()
        assertTrue(premium.isFinishing)
    }
}
