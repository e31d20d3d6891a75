/*
 * Closes the soft keyboard when the view it is attached to loses focus.
 */
package searchlisteners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ac.universal.tv.remote.searchView.SearchView;

/** Hides the keyboard when the search field loses focus. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;
    public final int kind;

    public SearchFocusListener(SearchView searchView, int kind) {
        this.searchView = searchView;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing here; only losing focus hides the keyboard.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and the keyboard is then left alone. The token
            // used is the window token of the view that lost focus.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
