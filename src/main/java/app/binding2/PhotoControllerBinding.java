/*
 * Inflates the photo controller layout and gathers its views into final fields, or takes views
 * already found through the constructor. inflate builds the tree without a parent, looks each view
 * up by id under the new root and passes the views to the constructor in parameter order. getRoot
 * then returns that root. Several fields have names that differ from their layout ids, and that
 * mapping is kept only in inflate.
 */
package app.binding2;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of activity_photo_controller (PhotoControllerActivity): the photo pager and thumbnail strip, the
 * controls row (previous, show/hide, next, rotate, stop, share), back, cast and the title.
 */
public final class PhotoControllerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DynamicRippleImageButton backButton;

  /** Cast: connect, or disconnect when a TV is connected. */
  @NonNull
  public final DynamicRippleImageButton closeButton;

  @NonNull
  public final LinearLayout controllerLayout;

  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final TextView titleText;

  /** The TV's current picture when the controller opens with no list. */
  @NonNull
  public final ImageView photoView;

  @NonNull
  public final DynamicRippleImageButton nextButton;

  /** Shows or hides the controls. */
  @NonNull
  public final DynamicRippleImageButton playPauseAction;

  @NonNull
  public final DynamicRippleImageButton previousButton;

  @NonNull
  public final ProgressBar progressBar;

  /** Share the photo. */
  @NonNull
  public final DynamicRippleImageButton optionsButton;

  /** Stop the cast. */
  @NonNull
  public final DynamicRippleImageButton infoButton;

  /** Rotate the photo. */
  @NonNull
  public final DynamicRippleImageButton menuButton;

  @NonNull
  public final ViewPager2 pager;

  public PhotoControllerBinding(@NonNull CoordinatorLayout rootView, @NonNull DynamicRippleImageButton backButton,
      @NonNull DynamicRippleImageButton closeButton, @NonNull LinearLayout controllerLayout,
      @NonNull RecyclerView thumbnailList, @NonNull TextView titleText, @NonNull ImageView photoView,
      @NonNull DynamicRippleImageButton nextButton, @NonNull DynamicRippleImageButton playPauseAction,
      @NonNull DynamicRippleImageButton previousButton, @NonNull ProgressBar progressBar,
      @NonNull DynamicRippleImageButton optionsButton, @NonNull DynamicRippleImageButton infoButton,
      @NonNull DynamicRippleImageButton menuButton, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.controllerLayout = controllerLayout;
    this.thumbnailList = thumbnailList;
    this.titleText = titleText;
    this.photoView = photoView;
    this.nextButton = nextButton;
    this.playPauseAction = playPauseAction;
    this.previousButton = previousButton;
    this.progressBar = progressBar;
    this.optionsButton = optionsButton;
    this.infoButton = infoButton;
    this.menuButton = menuButton;
    this.pager = pager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, with no layout
    // parameters from a parent applied. The cast throws ClassCastException if the layout's top
    // element is not a CoordinatorLayout.
    CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_photo_controller, null, false);
    // Each findViewById infers its return type from the constructor parameter it fills, so a view
    // of another class fails here with ClassCastException. The mapping is positional: castButton
    // fills closeButton, noFiles fills photoView, toggleButton fills playPauseAction, shareButton
    // fills optionsButton, skipButton fills infoButton, videoPlayButton fills menuButton and
    // imagePager fills pager. findViewById returns null for an id absent from the tree, and that
    // null is passed on as is.
    return new PhotoControllerBinding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.castButton),
        root.findViewById(R.id.buttonContainer), root.findViewById(R.id.photoThumbnailList),
        root.findViewById(R.id.photoTitle), root.findViewById(R.id.noFiles), root.findViewById(R.id.nextButton),
        root.findViewById(R.id.toggleButton), root.findViewById(R.id.previousButton),
        root.findViewById(R.id.progressCircle), root.findViewById(R.id.shareButton), root.findViewById(R.id.skipButton),
        root.findViewById(R.id.videoPlayButton), root.findViewById(R.id.imagePager));
  }
}
