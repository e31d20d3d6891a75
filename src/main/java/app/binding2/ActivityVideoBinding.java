/*
 * Binds the video screen's views for one inflation. inflate creates the layout without a parent
 * and passes twelve looked-up views to the constructor, which finds two further views under the
 * same root. All fields are final and set once, so a binding belongs to the single tree it was
 * built from. getRoot returns the top view for the caller to attach as content.
 */
package app.binding2;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Views of activity_video (VideoActivity): the tab pager with its bottom bar, the top bar (back, title, search,
 * layout toggle, cast) with its search view, and the two ad slots.
 */
public final class ActivityVideoBinding {
  /**
   * Top of the inflated tree; the other fields are all views beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicCornerFrameLayout adContainer;

  @NonNull
  public final DynamicCornerFrameLayout bannerContainer;

  @NonNull
  public final DynamicRippleImageButton castButton;

  @NonNull
  public final SmoothBottomBar tabBar;

  @NonNull
  public final DynamicRippleImageButton searchButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton layoutToggle;

  @NonNull
  public final DynamicRippleImageButton backButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /** The picture shown instead of an empty list in multi-window mode. */
  @NonNull
  public final ImageView noRecordFoundImage2;

  /** The title row that gives way to the search view. */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Keeps the twelve arguments exactly as passed. noRecordFoundImage2 and titleLayout are looked
   * up under rootView here, so they are set even when the constructor is called without going
   * through inflate.
   */
  public ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicCornerFrameLayout adContainer,
      @NonNull DynamicCornerFrameLayout bannerContainer, @NonNull DynamicRippleImageButton castButton,
      @NonNull SmoothBottomBar tabBar, @NonNull DynamicRippleImageButton searchButton,
      @NonNull AppCompatButton actionButton, @NonNull DynamicRippleImageButton layoutToggle,
      @NonNull DynamicRippleImageButton backButton, @NonNull SearchView searchView,
      @NonNull TextView toolBarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.castButton = castButton;
    this.tabBar = tabBar;
    this.searchButton = searchButton;
    this.actionButton = actionButton;
    this.layoutToggle = layoutToggle;
    this.backButton = backButton;
    this.searchView = searchView;
    this.toolBarTitle = toolBarTitle;
    this.viewPager = viewPager;
    // The lookup covers rootView and every descendant, so the view may be nested at any depth.
    this.noRecordFoundImage2 = rootView.findViewById(R.id.noRecordFoundImage2);
    // The title row here is the view with id topVideoBarUnmovable.
    this.titleLayout = rootView.findViewById(R.id.topVideoBarUnmovable);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields the layout's root unattached; the cast throws
    // ClassCastException unless that root is a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_video, null, false);
    // Each id lands in the field at its position: fullscreenBtn becomes adContainer,
    // fullscreenButton bannerContainer, overscrollLeftBtn castButton, page_menu tabBar,
    // previewButton searchButton, shufflePlayBTN actionButton, sortButton layoutToggle,
    // threeLineMenu backButton, topVideoBar searchView. Changing the order here or in the
    // constructor rebinds the fields.
    return new ActivityVideoBinding(root, root.findViewById(R.id.fullscreenBtn), root.findViewById(R.id.fullscreenButton),
        root.findViewById(R.id.overscrollLeftBtn), root.findViewById(R.id.page_menu), root.findViewById(R.id.previewButton),
        root.findViewById(R.id.shufflePlayBTN), root.findViewById(R.id.sortButton), root.findViewById(R.id.threeLineMenu),
        root.findViewById(R.id.topVideoBar), root.findViewById(R.id.txtTitle), root.findViewById(R.id.view_pager));
  }
}
