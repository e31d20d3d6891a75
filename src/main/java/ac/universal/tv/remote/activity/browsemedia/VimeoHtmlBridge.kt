/*
 * Exposed to WebView JavaScript through @JavascriptInterface. processHTML scans the page HTML it
 * is given for the first player.vimeo.com video link and takes the numeric id from group 1.
 */
package ac.universal.tv.remote.activity.browsemedia

import android.webkit.JavascriptInterface
import java.util.regex.Pattern

class VimeoHtmlBridge(private val activity: BrowserActivity) {

    @JavascriptInterface
    fun processHTML(html: String) {

        val pattern = Pattern.compile("https:\\/\\/player\\.vimeo\\.com\\/video\\/(\\d+)")
        val matcher = pattern.matcher(html)
        if (matcher != null && matcher.find()) {
            // The matched video id is read but not used further
            matcher.group(1)
            matcher.group(1)
        }
    }
}
