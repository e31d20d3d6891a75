/*
 * Loads pages from a local HTTP server into an AdvancedWebView that uses CustomWebClient, and
 * reads the media it records in MediaRegistryHolder. One page holds a video and an image with
 * relative sources, one holds only text, and a third URL points at a closed port. The listener
 * counts logArrayUpdate calls and records each URL passed to onUrlChanged. The tests wait on that
 * count, since the scan may finish after load returns.
 */
package app.media

import android.graphics.Bitmap
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import im.delight.android.webview.AdvancedWebView
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webview.WebViewListener

@RunWith(RobolectricTestRunner::class)
class CustomWebClientTest {
    private lateinit var server: HttpServer
    /**
     * Written from the listener and read by the polling loops; JUnit creates a fresh instance for
     * each test, so it starts at zero.
     */
    private var updates = 0
    private val visited = ArrayList<String?>()

    private val listener = object : WebViewListener {
        override fun onPageStart() {}
        override fun onPageFinished(url: String?) {}
        override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {}
        override fun onExternalPageRequest(url: String?) {}
        override fun onDownloadRequested(downloadUrl: String?, suggestedFilename: String?) {}
        override fun onUrlChanged(view: WebView?, url: String?) { visited.add(url) }
        override fun onLoadResourceHook(view: WebView?, url: String?) {}
        override fun onPageFinishedHook(view: WebView?, url: String?) {}
        override fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?) {}
        override fun logArrayUpdate() { updates++ }
    }

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/page") { exchange ->
            val html = "<html><body><video src=\"/media/clip.mp4\"></video>" +
                "<img alt='a' src='pics/a.png'><p>text</p></body></html>"
            val body = html.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // The declared length must match the bytes written to the body.
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/empty") { exchange ->
            val body = "<html><body><p>nothing to cast</p></body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Cleared so each test sees only the media its own loads register; the assertions then
        // expect a load to set it again, even when nothing is found.
        MediaRegistryHolder.registry = null
    }

    @After
    fun stop() = server.stop(0)

    private fun load(url: String): AdvancedWebView {
        val webView = AdvancedWebView(RuntimeEnvironment.getApplication())
        webView.setWebViewClient(CustomWebClient(listener))
        // Makes Robolectric's WebView run the client's page-start and page-finish callbacks on
        // loadUrl, which the shadow does not do by default.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl(url)
        // Runs the callbacks queued on the main looper before returning.
        ShadowLooper.idleMainLooper()
        return webView
    }

    private fun waitForUpdates(count: Int) {
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 s and returns early once the count is reached; the assertions report any
        // shortfall.
        while (updates < count && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun pageScanFindsTheVideoAndImageItHolds() {
        val base = "http://127.0.0.1:${server.address.port}"
        load("$base/page")
        waitForUpdates(1)

        val registry = MediaRegistryHolder.registry!!
        // Relative sources resolve against the page: /media/clip.mp4 and pics/a.png both become
        // the server base plus that path.
        assertEquals(listOf("$base/media/clip.mp4"), registry.getVideos().map { (it as MediaItem).url })
        assertEquals(listOf("$base/pics/a.png"), registry.getImages().map { (it as MediaItem).url })
        assertEquals(listOf<String?>("$base/page"), visited)
    }

    @Test
    fun emptyPageAndUnreachablePageAddNothing() {
        val base = "http://127.0.0.1:${server.address.port}"
        load("$base/empty")
        val closedPort = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        load("http://127.0.0.1:$closedPort/gone")
        // No update is awaited here, so a fixed pause gives any late scan time to register media
        // before the test checks that none did.
        Thread.sleep(500)

        val registry = MediaRegistryHolder.registry!!
        assertEquals(0, registry.getVideos().size)
        assertEquals(0, registry.getImages().size)
        assertEquals(0, updates)
    }
}
