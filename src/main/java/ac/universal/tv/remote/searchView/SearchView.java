/*
 * Builds a horizontal search bar from the view_browser_search layout and wires its text field and
 * go button to listener objects that receive this view. Callers set a SearchListener. showInput
 * and cancelSearch notify that listener only when it also implements OnSearchViewEventListener,
 * which adds open, close and typing callbacks and routes onSearch to onSearchClick. setKeywords
 * and getKeywords move text in and out of the field, and the blank asset page shows as an empty
 * box.
 */
package ac.universal.tv.remote.searchView;

import searchlisteners.SearchFocusListener;
import searchlisteners.SearchTextWatcher;
import searchlisteners.SearchListener;

import listeners.SearchClickListener;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class SearchView extends DynamicCornerLinearLayout {
    public SearchListener eventListener;
    public final EditText editText;
    /**
     * Inflates the layout into this view itself (attach is true), so editText and the go button
     * are children here and exist before any listener is attached to them.
     */
    public SearchView(Context context, AttributeSet attributes) {
        super(context, attributes);
        new Handler(Looper.getMainLooper());
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.view_browser_search, this, true);
        editText = searchView.findViewById(R.id.edittext);
        DynamicRippleImageButton searchBtn = searchView.findViewById(R.id.go);

        // The focus listener, text watcher and click listener each receive this view; the watcher
        // also gets the go button.
        editText.setOnFocusChangeListener(new SearchFocusListener(this, 0));
        editText.addTextChangedListener(new SearchTextWatcher(this,searchBtn));
        searchBtn.setOnClickListener(new SearchClickListener(this, 1));
        setElevation(0);
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.grey_800)));
        setOrientation(HORIZONTAL);
        setLayoutTransition(new LayoutTransition());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the parent's width and is
        // as tall as its content.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }
    /**
     * Replaces any earlier listener. A null is stored as is, and then the instanceof checks below
     * skip every callback.
     */
    public void setSearchViewEventListener(SearchListener listener) {
        eventListener = listener;
    }

    /** Told when the box opens or closes, as its text changes, and when a search is asked for. */
    public interface OnSearchViewEventListener extends SearchListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchTextChanged(CharSequence text);

        void onDeleteButtonClick();

        void onSearchClick(String text);

        void onKeyboardVisibilityChanged(boolean isVisible);

        /**
         * Lets a generic onSearch call reach implementers through onSearchClick with the same
         * keywords.
         */
        @Override
        default void onSearch(String keywords) {
            onSearchClick(keywords);
        }
    }

    /** Focuses the field and brings up the keyboard. */
    public void showInput() {
        editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        // A plain SearchListener fails this check and gets no shown callback.
        if (eventListener instanceof OnSearchViewEventListener) {
            ((OnSearchViewEventListener) eventListener).onSearchViewShown();
        }
    }

    /** Empties the field, which clears the search, and lets go of the focus. */
    public void cancelSearch() {
        editText.setText("");
        editText.clearFocus();
        if (eventListener instanceof OnSearchViewEventListener) {
            ((OnSearchViewEventListener) eventListener).onSearchViewClosed();
        }
    }

    public String getKeywords() {
        return editText.getText().toString();
    }

    /**
     * Stops any running animation on the field once the view leaves the window.
     */
    @Override public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        editText.clearAnimation();
    }

    /**
     * Shows the field empty for any url containing the blank asset page, and the url itself
     * otherwise; a null url throws NullPointerException from contains.
     */
    public void setKeywords(String url) {
        if (url.contains("file:///android_asset/blank.html")){
            editText.setText("");
        }else {
            editText.setText(url);
        }
    }
}
