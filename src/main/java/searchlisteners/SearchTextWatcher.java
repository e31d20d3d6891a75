/*
 * Reacts to each edit of the search text. It shows or hides the search button and passes the new
 * text on to the SearchView's listener, when that listener has the right type.
 */
package searchlisteners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ac.universal.tv.remote.searchView.SearchView;

/** The search button shows only while there is text to search for. */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;
    public final View searchButton;

    public SearchTextWatcher(SearchView searchView, View searchButton) {
        this.searchView = searchView;
        this.searchButton = searchButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "a" makes the button VISIBLE, and deleting that last character sets it to
        // GONE, so the button takes no layout space.
        searchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // instanceof is false for null, so a SearchView with no listener is skipped without an
        // extra null check.
        if (searchView.eventListener instanceof SearchView.OnSearchViewEventListener) {
            ((SearchView.OnSearchViewEventListener) searchView.eventListener).onSearchTextChanged(s);
        }
    }
}
