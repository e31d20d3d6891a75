/*
 * Binds the rating dialog's views: inflate creates the layout with a ScrollView root and passes
 * the eight looked-up views to the constructor, which stores them as given. getRoot returns that
 * root for the dialog to display.
 */
package app.binding2;

import ac.universal.tv.remote.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The rating dialog: the rate button, the close icon, the star row and its five stars.
 */
public final class DialogBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton tvRatingNow;

  @NonNull
  public final ImageView vSeparator;

  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  /**
   * Parameter order must match the order inflate passes its lookups. Seven of these parameters are
   * ImageViews, so swapping two of them compiles but binds the wrong view.
   */
  public DialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton tvRatingNow,
      @NonNull ImageView vSeparator, @NonNull ConstraintLayout llButtons, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5) {
    this.rootView = rootView;
    this.tvRatingNow = tvRatingNow;
    this.vSeparator = vSeparator;
    this.llButtons = llButtons;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
  }

  /** Inflates the rating layout (0x7f0d00fc) and binds the views this holder keeps. */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the cast on the next line needs the layout's root to be a
    // ScrollView.
    View root = inflater.inflate(R.layout.dialog_rating, null, false);
    // Positions decide fields: btnSubmit becomes tvRatingNow, crossIcon vSeparator, frameRateIcon
    // llButtons, and star1 through star5 the five stars in order.
    return new DialogBinding((ScrollView) root, root.findViewById(R.id.btnSubmit),
        root.findViewById(R.id.crossIcon), root.findViewById(R.id.frameRateIcon),
        root.findViewById(R.id.star1), root.findViewById(R.id.star2), root.findViewById(R.id.star3),
        root.findViewById(R.id.star4), root.findViewById(R.id.star5));
  }

  /**
   * The view to hand to the dialog as its content.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
