/*
 * Robolectric tests of YouTubeActivity against a RendererStandIn. The first test serves a watch
 * page whose embedded player JSON lists two formats and loads it in the WebView. It then expects
 * the tapped quality's stream URL to be the one cast, with the media controller opened. The other
 * two tests check the upsell and settings buttons when no subscription flag is set.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.fragments.navigationfragments.NavigationMenuFragment
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YouTubeActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and faked Wi-Fi
     * address.
     */
    private val tv = RendererStandIn()

    @After
    fun stop() = tv.stop()

    @Test
    fun theWatchedVideosStreamsAreListedAndThePickedQualityIsCast() {
        val b = tv.base
        // Served under base so the URL loaded below resolves to this page; the formats are listed
        // 360p first, then 720p.
        tv.page("/youtube.com/watch", "text/html", "<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Clip\"," +
            "\"lengthSeconds\":\"60\",\"thumbnail\":{\"thumbnails\":[{\"url\":\"$b/t.jpg\"}]}},\"streamingData\":{\"formats\":[" +
            "{\"url\":\"$b/360.mp4\",\"qualityLabel\":\"360p\"},{\"url\":\"$b/720.mp4\",\"qualityLabel\":\"720p\"}]}};</script></html>")
        tv.connect()
        val activity = Robolectric.buildActivity(YouTubeActivity::class.java).setup().get()
        val web = activity.binding.webView
        val watchUrl = "$b/youtube.com/watch?v=abc"
        web.loadUrl(watchUrl)
        // Fires the title callback on the shadow's client directly, instead of waiting on the page
        // load.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Clip")

        // Row 1 exists only once both formats have been parsed and bound; the asserts then show
        // the rows keep the page's order, with 720p second.
        RendererStandIn.waitFor(10) { activity.recyclerView?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.recyclerView!!
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("720p", row.findViewById<android.widget.TextView>(R.id.quality_text).text.toString())
        row.findViewById<View>(R.id.ll_root).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("MEDIA_ITEM_YOUTUBE", false))
        RendererStandIn.waitFor(5) { tv.castUris.isNotEmpty() }
        // Exactly one cast was made, of the 720p stream and not the 360p one.
        assertEquals(listOf("$b/720.mp4"), tv.castUris)
    }

    @Test
    fun anUnpaidUserSeesTheUpsellAndItOpensThePremiumScreen() {
        val activity = Robolectric.buildActivity(YouTubeActivity::class.java).setup().get()
        // This class sets no is_subscribe flag, so the upsell is expected to be visible.
        assertEquals(View.VISIBLE, activity.binding.push.visibility)
        activity.binding.push.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsButtonOpensTheMenuPage() {
        val activity = Robolectric.buildActivity(YouTubeActivity::class.java).setup().get()
        activity.binding.settings.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
        val menu = settings.supportFragmentManager.fragments.filterIsInstance<NavigationMenuFragment>().single()
        assertTrue(menu.binding.localeCard.isShown)
    }
}
