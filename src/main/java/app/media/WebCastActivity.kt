package app.media

import ac.universal.tv.remote.searchView.SearchView
import app.ui.remote.BaseRemoteActivity
import im.delight.android.webview.AdvancedWebView

/**
 * Base of the browser screen: the page's web view and the search bar above it, set by the
 * subclass once its layout is inflated.
 */
abstract class WebCastActivity : BaseRemoteActivity() {
    val TAG: String = javaClass.simpleName

    var webView: AdvancedWebView? = null

    var searchView: SearchView? = null
}
