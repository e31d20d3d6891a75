package app.media

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL
import java.util.regex.Pattern
import logging.AppLogger
import webview.WebViewListener

/**
 * The browser's page scanner. Every resource the page loads and every video, source and img
 * element in the finished page is added to MediaRegistryHolder.registry, which this client creates
 * when there is none; the listener hears of each page event and of each update.
 */
class CustomWebClient(private val listener: WebViewListener) : WebViewClient() {

    init {
        if (MediaRegistryHolder.registry == null) {
            MediaRegistryHolder.registry = MediaRegistry()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.onPageStartedHook(view, url, favicon)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        listener.onLoadResourceHook(view, url)
        val registry = MediaRegistryHolder.registry ?: return
        val extension = url?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() ?: return
        if (extension in registry.videoExt) {
            registry.addVideo(view?.url, url, url, url.substringBefore('?').substringAfterLast('/'), "")
        } else if (extension in registry.imageExt) {
            registry.addImage(url, url.substringBefore('?').substringAfterLast('/'), view?.url)
        } else {
            return
        }
        listener.logArrayUpdate()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener.onPageFinishedHook(view, url)
        listener.onUrlChanged(view, url)
        MediaRegistryHolder.registry?.referer = view?.title
        // The page's HTML goes to the HTMLOUT interface (VimeoHtmlBridge).
        view?.evaluateJavascript("window.HTMLOUT.processHTML(document.documentElement.outerHTML);", null)
        if (url != null && url.startsWith("http")) {
            Thread { scanPage(url) }.start()
        }
    }

    /** Reads the page at pageUrl and adds the media its elements point at. */
    private fun scanPage(pageUrl: String) {
        val registry = MediaRegistryHolder.registry ?: return
        val html = try {
            URL(pageUrl).readText()
        } catch (e: Exception) {
            AppLogger.log("scanPage $pageUrl ${e.message}")
            return
        }
        val matcher = ELEMENT_SRC.matcher(html)
        var found = false
        while (matcher.find()) {
            val mediaUrl = try {
                URL(URL(pageUrl), matcher.group(2)).toString()
            } catch (e: Exception) {
                continue
            }
            val name = mediaUrl.substringBefore('?').substringAfterLast('/')
            if (matcher.group(1).equals("img", ignoreCase = true)) {
                registry.addImage(mediaUrl, name, pageUrl)
            } else {
                registry.addVideo(pageUrl, mediaUrl, mediaUrl, name, "")
            }
            found = true
        }
        if (found) {
            listener.logArrayUpdate()
        }
    }

    companion object {
        private val ELEMENT_SRC: Pattern =
            Pattern.compile("<(video|source|img)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE)
    }
}
