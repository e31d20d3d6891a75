/*
 * Handles the search key on the browser's search bar. Text containing ".com" is loaded directly as
 * a URL; any other text is appended to the activity's searchUrl and loaded. The soft keyboard is
 * then hidden.
 */
package ac.universal.tv.remote.activity.browsemedia

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorActionListener(activity: BrowserActivity) : TextView.OnEditorActionListener{
    val activity : BrowserActivity = activity

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Get the text entered in the search field
            val url = activity.binding.searchBar.keywords
            // Only the substring ".com" is checked, so "example.org" takes the search path while
            // "news.com today" is loaded as a URL.
            if (url.contains(".com")) {
                activity.binding.webView.loadUrl(activity.binding.searchBar.keywords.toString()) // Load the URL in the WebView
            } else {
                activity.binding.webView.loadUrl(activity.searchUrl+ activity.binding.searchBar.keywords.toString()) // Perform the web search
            }
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
        }
        // True is returned for every action id, including non-search ones, so every event is
        // reported as handled.
        return true
    }

}
