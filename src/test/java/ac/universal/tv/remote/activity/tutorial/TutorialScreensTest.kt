/*
 * Checks the tutorial hub and the guide screens it leads to. The first test clicks each hub option
 * in turn and checks which activity that click starts. It then builds that activity from the very
 * intent the hub sent, so each target must also set up from it; the first option closes the hub.
 * The second test checks several screens: the FAQ screen hosts the how-to-use fragment showing its
 * steps text, the IR guide's buttons show and hide its first header and close the guide, and each
 * of the three Samsung guide screens finishes from its back button.
 */
package ac.universal.tv.remote.activity.tutorial

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.remote.dispatch.AppPrefs
import howtouse.HowToUseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialScreensTest {
    @Before
    fun setUp() {
        // Points AppPrefs at the app's Preferences file before each test, ahead of any activity
        // being built.
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE))
    }

    @Test
    fun theHubOpensEachTutorialAndTheFeedbackForm() {
        val hub = Robolectric.buildActivity(TutorialInitialActivity::class.java).setup().get()
        val b = hub.binding
        val expected = listOf(
            b.secondOptionButton to CastingTutorialActivity::class.java,
            b.thirdOptionButton to MirroringTvTutorial::class.java,
            b.fourthOptionButton to AndroidTVRemote::class.java,
            b.fifthOptionButton to TutorialFaqActivity::class.java,
            b.sixthOptionButton to IRRemoteGuide::class.java,
            b.seventhOptionButton to RokuTvTutorial::class.java,
            b.eighthOptionButton to RemoteFeedbackActivity::class.java,
        )
        // Robolectric's nextStartedActivity removes the intent it returns, so each pass sees only
        // the activity that its own click started.
        for ((button, screen) in expected) {
            button.performClick()
            val next = shadowOf(hub).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            // Building the target from the hub's own intent checks that the activity can be
            // created and laid out with exactly what the hub sends.
            Robolectric.buildActivity(screen, next).setup()
        }
        b.firstOptionButton.performClick()
        assertTrue(hub.isFinishing)
    }

    @Test
    fun theFaqHostsHowToUseAndTheIrGuideOpensItsSections() {
        val faq = Robolectric.buildActivity(TutorialFaqActivity::class.java).setup().get()
        assertTrue(faq.supportFragmentManager.findFragmentByTag("HowToUseFragment") is HowToUseFragment)
        assertEquals(faq.getString(R.string.how_to_use_steps), faq.findViewById<TextView>(R.id.howToUseText).text.toString())

        val guide = Robolectric.buildActivity(IRRemoteGuide::class.java).setup().get()
        // The header is hidden first, so the assertion below proves that the first guide button
        // itself makes it visible.
        guide.binding.firstHeader.visibility = View.GONE
        guide.binding.firstGuideButton.performClick()
        assertEquals(View.VISIBLE, guide.binding.firstHeader.visibility)
        guide.binding.thirdGuideButton.performClick()
        assertEquals(View.GONE, guide.binding.firstHeader.visibility)
        guide.binding.fifthGuideButton.performClick()
        assertTrue(guide.isFinishing)

        // The three Samsung guides: each shows its layout and its back button (SearchClickListener 15-17) closes it.
        val noRemote = Robolectric.buildActivity(SamsungTVNoRemoteActivity::class.java).setup().get()
        (noRemote.`binding$delegate`.value as app.binding2.RippleRootBinding).rippleButton.performClick()
        assertTrue(noRemote.isFinishing)
        val years = Robolectric.buildActivity(SamsungTVYearsModelActivity::class.java).setup().get()
        (years.`binding$delegate`.value as app.binding2.RippleHolderBinding).rippleButton.performClick()
        assertTrue(years.isFinishing)
        val samsungGuide = Robolectric.buildActivity(SamsungTVGuideActivity::class.java).setup().get()
        // The delegate field is read by reflection with access forced; the Lazy's value is then
        // cast to the guide's binding.
        val guideBinding = SamsungTVGuideActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
        ((guideBinding.get(samsungGuide) as Lazy<*>).value as app.binding2.SamsungGuideBinding).actionButton.performClick()
        assertTrue(samsungGuide.isFinishing)
    }
}
