package searchlisteners

import ac.universal.tv.remote.searchView.SearchView
import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Searches as the text changes; the search button is enabled only while there is text. */
class SearchTextWatcher(private val searchView: SearchView, private val searchButton: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        searchButton.isEnabled = !s.isNullOrEmpty()
        searchView.eventListener?.onSearch(s.toString())
    }
}
