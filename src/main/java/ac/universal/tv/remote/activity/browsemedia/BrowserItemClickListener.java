/*
 * Loads the URL of the clicked menu item into the browser's web view and shows the progress bar
 * while it loads.
 */
package ac.universal.tv.remote.activity.browsemedia;

import android.view.View;
import android.widget.AdapterView;

public final class BrowserItemClickListener implements AdapterView.OnItemClickListener {
    public final BrowserActivity activity;

    public BrowserItemClickListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BrowserActivity activity = this.activity;
        MenuRVModal item = activity.getItems().get(position);
        // A null item gives a null url, which String.valueOf turns into the text "null" and loads
        // as such.
        String url = item != null ? item.getUrl() : null;
        // 0 is View.VISIBLE; the bar is shown before the load starts.
        activity.getBrowserBinding().progressBar.setVisibility(0);
        activity.getBrowserBinding().webView.loadUrl(String.valueOf(url));
    }
}
