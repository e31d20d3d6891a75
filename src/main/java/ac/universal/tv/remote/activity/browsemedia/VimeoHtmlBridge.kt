/*
 * Exposed to WebView JavaScript through @JavascriptInterface. processHTML scans the page HTML it
 * is given for the first player.vimeo.com video link and lists that player link as a video.
 */
package ac.universal.tv.remote.activity.browsemedia

import android.webkit.JavascriptInterface
import app.media.MediaRegistryHolder
import java.util.regex.Pattern

class VimeoHtmlBridge(private val activity: BrowserActivity) {

    @JavascriptInterface
    fun processHTML(html: String) {

        val pattern = Pattern.compile("https:\\/\\/player\\.vimeo\\.com\\/video\\/(\\d+)")
        val matcher = pattern.matcher(html)
        if (matcher != null && matcher.find()) {
            MediaRegistryHolder.registry?.addVideo(null, matcher.group(0), matcher.group(0), "Vimeo " + matcher.group(1), "")
        }
    }
}
