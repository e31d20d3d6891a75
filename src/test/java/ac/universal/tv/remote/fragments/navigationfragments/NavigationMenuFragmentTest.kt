/*
 * Opens RemoteActivity, switches its pager to page 3, and works the single
 * NavigationMenuFragment's cards one by one. `opened` pops the shadow's next started intent, so
 * every click must be followed by exactly one read, or later asserts see the wrong intent. The
 * rating card shows a dialog fragment instead of starting an activity, so that step checks the
 * fragment manager. The second test closes that dialog and checks that the menu hides its rate-us
 * entry after a pause and resume.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.dialogs.RatingDialog
import ac.universal.tv.remote.locale.activity.LocaleActivity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationMenuFragmentTest {
    @Test
    fun theMenuPageOpensLanguagePremiumRatingFeedbackTermsShareAndPrivacy() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        val remote = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        // false switches the page without smooth scrolling; the idle that follows lets the page's
        // fragment attach.
        remote.binding!!.viewPager.setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the pager has created more than one menu fragment.
        val menu = remote.supportFragmentManager.fragments.filterIsInstance<NavigationMenuFragment>().single().binding
        val opened = { shadowOf(remote).nextStartedActivity }

        menu.localeCard.performClick()
        assertEquals(LocaleActivity::class.java.name, opened().component!!.className)
        menu.premiumCard.performClick()
        opened().let {
            assertEquals(PremiumActivity::class.java.name, it.component!!.className)
            // The default is true, so the assert holds only if the extra was put explicitly as
            // false.
            assertFalse(it.getBooleanExtra("isFromSplashKey", true))
        }
        menu.rateUsAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No activity is started for rating; the dialog is looked up by the tag it was shown with.
        assertTrue(remote.supportFragmentManager.findFragmentByTag("RateUsBottomSheet") is RatingDialog)
        menu.feedbackCard.performClick()
        assertEquals(RemoteFeedbackActivity::class.java.name, opened().component!!.className)
        menu.termsCard.performClick()
        assertEquals(app.getString(R.string.terms_of_service_url), opened().dataString)
        menu.shareCard.performClick()
        // Sharing is wrapped in a chooser, so the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT.
        opened().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals(app.getString(R.string.invitation) + app.getString(R.string.share_app_url), it.getStringExtra(Intent.EXTRA_TEXT))
        }
        menu.privacyCard.performClick()
        assertEquals(app.getString(R.string.privacy_policy_url), opened().dataString)
    }

    @Test
    fun theRatingDialogsCloseKeyClosesItAndTheMenuDropsRateUs() {
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        val controller = Robolectric.buildActivity(RemoteActivity::class.java).setup()
        controller.get().binding!!.viewPager.setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = controller.get().supportFragmentManager.fragments.filterIsInstance<NavigationMenuFragment>().single().binding
        menu.rateUsAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("RateUsBottomSheet") as RatingDialog
        dialog.requireView().findViewById<View>(R.id.crossIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        // Cycling pause and resume makes the menu refresh its cards, and the rate-us card is then
        // hidden.
        controller.pause().resume()
        assertEquals(View.GONE, menu.rateUsAction.visibility)
    }
}
