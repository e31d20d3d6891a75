package webview

import android.graphics.Bitmap
import android.webkit.WebView
import im.delight.android.webview.AdvancedWebView

/**
 * The browser's page events. AdvancedWebView reports page start, finish and error through the
 * Listener methods; CustomWebClient reports the WebView's own events through the hooks.
 */
interface WebViewListener : AdvancedWebView.Listener {
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        onPageStart()
    }

    fun onPageStart()

    fun onExternalPageRequest(url: String?)

    fun onDownloadRequested(downloadUrl: String?, suggestedFilename: String?)

    fun onUrlChanged(view: WebView?, url: String?)

    fun onLoadResourceHook(view: WebView?, url: String?)

    fun onPageFinishedHook(view: WebView?, url: String?)

    fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?)

    /** Media were added to MediaRegistryHolder.registry; may be called off the main thread. */
    fun logArrayUpdate()
}
