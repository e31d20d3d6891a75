/*
 * Inflates search_screen and keeps typed references to its views for AlbumDetailActivity. inflate
 * finds each view by id and passes them to the constructor in parameter order. The constructor
 * also looks up noRecordFoundImage2 itself and stores the title view a second time as folderName.
 * The field names do not match the ids they hold; for example, castButton comes from btnFav.
 */
package binding;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of search_screen (AlbumDetailActivity): the album's media list, its title, search, layout toggle,
 * cast and back, the loading spinner and the ad slot.
 */
public final class AlbumDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicCornerFrameLayout adContainer;

  @NonNull
  public final DynamicRippleImageButton castButton;

  @NonNull
  public final DynamicRippleImageButton searchToggle;

  @NonNull
  public final RecyclerView recyclerView;

  /** The album's name, shown while the search view is closed. */
  @NonNull
  public final TextView titleText;

  /** The same title view, under the name the click listener uses. */
  @NonNull
  public final TextView folderName;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton layoutToggle;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final DynamicRippleImageButton backButton;

  @NonNull
  public final SearchView searchView;

  /** The picture shown instead of an empty list in multi-window mode. */
  @NonNull
  public final ImageView noRecordFoundImage2;

  public AlbumDetailBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicCornerFrameLayout adContainer,
      @NonNull DynamicRippleImageButton castButton, @NonNull DynamicRippleImageButton searchToggle,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull AppCompatButton actionButton,
      @NonNull DynamicRippleImageButton layoutToggle, @NonNull ProgressBar loadingView,
      @NonNull DynamicRippleImageButton backButton, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.castButton = castButton;
    this.searchToggle = searchToggle;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    // folderName and titleText are the same object, so text set through either one shows on the
    // same view.
    this.folderName = titleText;
    this.actionButton = actionButton;
    this.layoutToggle = layoutToggle;
    this.loadingView = loadingView;
    this.backButton = backButton;
    this.searchView = searchView;
    // Looked up here rather than passed in, so it comes from whatever root the caller gives.
    this.noRecordFoundImage2 = rootView.findViewById(R.id.noRecordFoundImage2);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params until the
    // caller attaches the view.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.search_screen, null, false);
    // Ids map in argument order: bottomSheet to adContainer, btnFav to castButton, btnShare to
    // searchToggle, folderMediaList to recyclerView, folderName to titleText, nowPlayingContainer
    // to actionButton, nowPlayingThumb to layoutToggle, progressLoader to loadingView,
    // ripImageButtonBack to backButton, and searchView to searchView. A view whose class does not
    // fit its parameter throws ClassCastException here.
    return new AlbumDetailBinding(root, root.findViewById(R.id.bottomSheet), root.findViewById(R.id.btnFav),
        root.findViewById(R.id.btnShare), root.findViewById(R.id.folderMediaList), root.findViewById(R.id.folderName),
        root.findViewById(R.id.nowPlayingContainer), root.findViewById(R.id.nowPlayingThumb),
        root.findViewById(R.id.progressLoader), root.findViewById(R.id.ripImageButtonBack),
        root.findViewById(R.id.searchView));
  }
}
