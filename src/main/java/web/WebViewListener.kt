package web

import android.graphics.Bitmap
import im.delight.android.webview.AdvancedWebView

/**
 * The YouTube screen's page events, mapped from AdvancedWebView's Listener: a start loads, a
 * finish hides the loading overlay and shows the page, an error reports the failing URL.
 */
interface WebViewListener : AdvancedWebView.Listener {
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        onLoadUrl(url.toString())
    }

    override fun onPageFinished(url: String?) {
        hideLoading()
        onPageLoaded(url.toString())
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        onError(failingUrl.toString(), description.toString())
    }

    fun onLoadUrl(url: String)

    fun onPageLoaded(url: String)

    fun onError(failingUrl: String, description: String)

    fun resetPlayIcon()

    fun hideLoading()

    fun onEvent(mainEvent: Int, url: String, hashed: String)
}
