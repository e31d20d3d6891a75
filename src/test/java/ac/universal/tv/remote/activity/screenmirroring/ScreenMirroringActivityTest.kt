/*
 * Drives the screen-mirroring activity with no subscription. The first ripple button opens the
 * mirroring tutorial. The text view starts no activity; instead it shows the ad-or-premium dialog,
 * and tapping it again does not add a second copy. The dialog's premium button then starts the
 * premium screen with subscription type 0, and after the looper idles the activity reports itself
 * enabled.
 */
package ac.universal.tv.remote.activity.screenmirroring

import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.tutorial.MirroringTvTutorial
import ac.universal.tv.remote.dialogs.ContentLoadingDialog
import android.os.Looper
import app.binding2.RippleTripleBinding
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenMirroringActivityTest {
    @Test
    fun unpaidMirroringGoesThroughTheAdDialogAndTheGuideOpens() {
        // commit writes synchronously, so the flag is stored before the activity is built below.
        AppPrefs.preferences.edit().putBoolean("is_subscribe", false).commit()
        val activity = Robolectric.buildActivity(ScreenMirroringActivity::class.java).setup().get()
        // The binding is a lazy property, so the test reads the delegate's value and casts it to
        // the layout's binding type.
        val binding = activity.`binding$delegate`.value as RippleTripleBinding

        binding.rippleButton1.performClick()
        assertEquals(MirroringTvTutorial::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // no subscription: the system cast screen stays shut behind the ad-or-premium dialog
        binding.textView.performClick()
        // Idling the main looper lets the dialog's fragment transaction run before the dialog is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("RewardedAdDialogTag") as ContentLoadingDialog
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // A second tap while the dialog is up must still leave exactly one ContentLoadingDialog
        // attached, as counted below.
        binding.textView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ContentLoadingDialog })

        // the dialog's premium button (its binding's actionButton)
        dialog.requireView().findViewById<android.view.View>(2131362654).performClick()
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        // The default of -1 makes a missing extra fail the check instead of passing as type 0.
        assertEquals(0, premium.getIntExtra("subs_type_key", -1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.enabled)
    }
}
