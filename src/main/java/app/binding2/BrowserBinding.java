/*
 * Binds the browser screen's views by numeric resource id, from a root the caller supplies or that
 * inflate creates. Each paired second name is assigned the first field's value rather than looked
 * up again, so both names refer to one object and a change made through either is seen through the
 * other. Fields are final, so a binding stays tied to the one tree it was given.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import im.delight.android.webview.AdvancedWebView;

/**
 * The browser screen's views (layout 2131558433, ids as BrowserViewBindingAction looks them up),
 * under the names BrowserActivity and its helpers use; where two names stand for one view both
 * are kept (searchView/searchBar, sitesContainer/homeLayout, mediaRecycler/historyList,
 * progressBar/progressLayout, forwardButton/forwardIcon, moreButton/videoButton).
 */
public final class BrowserBinding {
  /**
   * There is no getRoot method here; callers read this field directly.
   */
  @NonNull public final ConstraintLayout root;
  @NonNull public final AdvancedWebView webView;
  @NonNull public final SearchView searchView;
  @NonNull public final SearchView searchBar;
  @NonNull public final DynamicRippleImageButton backButton;
  @NonNull public final DynamicRippleImageButton iconView;
  @NonNull public final GridView sitesList;
  @NonNull public final ConstraintLayout sitesContainer;
  @NonNull public final ConstraintLayout homeLayout;
  @NonNull public final RecyclerView mediaRecycler;
  @NonNull public final RecyclerView historyList;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ProgressBar progressLayout;
  @NonNull public final TextView audioCount;
  @NonNull public final TextView imageCount;
  @NonNull public final TextView videoCount;
  @NonNull public final TextView historyLabel;
  @NonNull public final LinearLayout historyHeader;
  @NonNull public final ImageView refreshButton;
  @NonNull public final ImageView forwardButton;
  @NonNull public final ImageView forwardIcon;
  @NonNull public final ImageView shareButton;
  @NonNull public final ImageView historyButton;
  @NonNull public final ImageView bookmarkButton;
  @NonNull public final ImageView menuButton;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView searchButton;
  @NonNull public final ImageView moreButton;
  @NonNull public final ImageView videoButton;

  /**
   * Accepts any View and casts it; a root of another type fails with ClassCastException on the
   * next line.
   */
  public BrowserBinding(@NonNull View root) {
    this.root = (ConstraintLayout) root;
    // Each lookup searches the whole tree under root; an id that is absent from the layout yields
    // null.
    this.webView = root.findViewById(2131362966);
    this.searchView = root.findViewById(2131362154);
    // Copies the field assigned just above, so it must stay after that lookup; reading a blank
    // final field through this before it is assigned does not compile.
    this.searchBar = this.searchView;
    this.backButton = root.findViewById(2131361946);
    this.iconView = root.findViewById(2131362049);
    this.sitesList = root.findViewById(2131362273);
    this.sitesContainer = root.findViewById(2131362272);
    // Same object as sitesContainer; no second lookup is made.
    this.homeLayout = this.sitesContainer;
    this.mediaRecycler = root.findViewById(2131362290);
    // Shares the RecyclerView found for mediaRecycler, so an adapter set through either name is
    // the one both show.
    this.historyList = this.mediaRecycler;
    this.progressBar = root.findViewById(2131362663);
    // Shares the ProgressBar found for progressBar.
    this.progressLayout = this.progressBar;
    this.audioCount = root.findViewById(2131361933);
    this.imageCount = root.findViewById(2131362291);
    this.videoCount = root.findViewById(2131362323);
    this.historyLabel = root.findViewById(2131362944);
    this.historyHeader = root.findViewById(2131362093);
    this.refreshButton = root.findViewById(2131361932);
    this.forwardButton = root.findViewById(2131361947);
    // Shares the view found for forwardButton.
    this.forwardIcon = this.forwardButton;
    this.shareButton = root.findViewById(2131362255);
    this.historyButton = root.findViewById(2131362289);
    this.bookmarkButton = root.findViewById(2131362294);
    this.menuButton = root.findViewById(2131362322);
    this.closeButton = root.findViewById(2131362430);
    this.searchButton = root.findViewById(2131362689);
    this.moreButton = root.findViewById(2131362943);
    // Shares the view found for moreButton, so a click listener set through one name replaces one
    // set through the other.
    this.videoButton = this.moreButton;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller attaches the returned root.
    return new BrowserBinding(inflater.inflate(2131558433, null, false));
  }
}
