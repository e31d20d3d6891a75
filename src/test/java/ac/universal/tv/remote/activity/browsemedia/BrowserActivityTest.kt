/*
 * Drives BrowserActivity against RendererStandIn, which serves pages at tv.base and records cast
 * URLs in castUris. The shadow WebView only records loaded URLs, so page finishes are signalled by
 * hand through the installed client. Background work is awaited by polling with
 * RendererStandIn.waitFor. The tests cover three flows: a shared link that is cast, a search, and
 * history stored in Paper under web_history.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.model.HistoryModel
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.media.MediaRegistryHolder
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private val tv = RendererStandIn()

    @After
    fun stop() {
        tv.stop()
        // Clearing the registry stops media found in one test from showing in the next.
        MediaRegistryHolder.registry = null
    }

    private fun open(intent: Intent): BrowserActivity =
        Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()

    /** What the web engine does once a page is in: the view's client hears that it finished. */
    private fun finishLoading(activity: BrowserActivity, url: String) {
        shadowOf(activity.binding.webView).webViewClient.onPageFinished(activity.binding.webView, url)
    }

    @Test
    fun sharedLinkOpensAndItsVideoIsCastFromTheList() {
        // The page has one video and one image, so both counters should reach 1.
        tv.page("/page.html", "text/html", "<html><body><video src=\"/clip.mp4\"></video><img src=\"/pic.jpg\"></body></html>")
        tv.connect()
        val pageUrl = "${tv.base}/page.html"
        // This is an ACTION_SEND share of plain text carrying the page URL, addressed to
        // BrowserActivity.
        val activity = open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, pageUrl)
            .setClassName("ac.universal.tv.remote", BrowserActivity::class.java.name))
        assertEquals(pageUrl, shadowOf(activity.binding.webView).lastLoadedUrl)

        finishLoading(activity, pageUrl)
        // Counting finishes asynchronously, so the test polls for up to 10 seconds until both
        // counts show.
        RendererStandIn.waitFor(10) { activity.binding.videoCount.text.toString() == "1" && activity.binding.imageCount.text.toString() == "1" }
        assertEquals("1", activity.binding.videoCount.text.toString())
        assertEquals("1", activity.binding.imageCount.text.toString())

        activity.binding.moreButton.performClick()
        // A condition that is never true makes waitFor wait its full second, which lets the list
        // fill.
        RendererStandIn.waitFor(1) { false }
        val row = activity.rvListBrowse!!.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row is the video, whose path is its absolute URL under tv.base.
        assertEquals("${tv.base}/clip.mp4", row.findViewById<TextView>(R.id.txtPath).text.toString())
        row.findViewById<android.view.View>(R.id.itemLayout).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        // Tapping the row opens MusicControlActivity, flagged as video.
        assertTrue(next.getBooleanExtra("MEDIA_ITEM_VIDEO", false))
        // Casting runs asynchronously. The test polls up to 5 seconds, then requires that exactly
        // the clip's URL was cast.
        RendererStandIn.waitFor(5) { tv.castUris.isNotEmpty() }
        assertEquals(listOf("${tv.base}/clip.mp4"), tv.castUris)
    }

    @Test
    fun textThatIsNoAddressIsSearchedFor() {
        val activity = open(Intent())
        activity.binding.searchBar.setKeywords("cat videos")
        activity.binding.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Text that is not an address goes unencoded after the search URL's q=: "cat videos" keeps
        // its space.
        assertEquals("https://www.google.com/search?q=cat videos", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun visitsAreRecordedAndCanBeDeletedOrCleared() {
        // Deleting the key first keeps visits from earlier tests out of the list.
        Paper.book().delete("web_history")
        val activity = open(Intent())
        finishLoading(activity, "http://127.0.0.1:1/a.html")
        finishLoading(activity, "http://127.0.0.1:1/b.html")
        RendererStandIn.waitFor(1) { false }
        // Each finished page is recorded in visit order, a then b.
        assertEquals(listOf("http://127.0.0.1:1/a.html", "http://127.0.0.1:1/b.html"),
            Paper.book().read<ArrayList<HistoryModel>>("web_history")!!.map { it.url })
        val rows = activity.binding.mediaRecycler
        assertEquals(2, rows.adapter!!.itemCount)

        // the list shows the newest first; a row is bound as the list binds it on screen
        val adapter = rows.adapter as app.browse.adapters.MediaGridAdapter
        // View type 0 bound at position 0 gives the top row. Because the list shows the newest
        // first, that row holds b.
        val row = adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("http://127.0.0.1:1/b.html", row.findViewById<TextView>(R.id.tv_ip).text.toString())
        // The row's menu deletes that entry alone, leaving a.
        row.findViewById<android.view.View>(R.id.iv_menu).performClick()
        assertEquals(listOf("http://127.0.0.1:1/a.html"), Paper.book().read<ArrayList<HistoryModel>>("web_history")!!.map { it.url })
        RendererStandIn.waitFor(1) { false }
        assertEquals(1, rows.adapter!!.itemCount)

        activity.binding.historyButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.delete).performClick()
        RendererStandIn.waitFor(1) { false }
        // Delete in the history dialog removes the web_history key itself, so read returns null
        // and the list becomes empty.
        assertEquals(null, Paper.book().read<ArrayList<HistoryModel>>("web_history"))
        assertEquals(0, rows.adapter!!.itemCount)
    }
}
