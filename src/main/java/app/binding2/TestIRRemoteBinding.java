/*
 * Holds the key test screen's twelve views as final fields that the constructor fills unchanged:
 * the root, the back button, four TextViews, four ImageViews and two cards. getRoot returns the
 * stored root. Nothing here inflates or looks up views.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;

/**
 * The IR key test screen: back, four answer texts, the four test keys, and the guide and warning cards.
 */
public final class TestIRRemoteBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton backButton;

  /**
   * Typed TextView despite the button name, as are the next three fields.
   */
  @NonNull
  public final TextView volumeUpButton;

  @NonNull
  public final TextView volumeDownButton;

  @NonNull
  public final TextView channelUpButton;

  @NonNull
  public final TextView channelDownButton;

  /**
   * This field and the next three are ImageViews.
   */
  @NonNull
  public final ImageView powerButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final MaterialCardView guideCard;

  @NonNull
  public final MaterialCardView warningCard;

  /**
   * Parameters match the field order one to one. The four TextViews share a type, and so do the
   * four ImageViews, so a swap within either group compiles and only misplaces views at run time.
   */
  public TestIRRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicRippleImageButton backButton, @NonNull TextView volumeUpButton, @NonNull TextView volumeDownButton, @NonNull TextView channelUpButton, @NonNull TextView channelDownButton, @NonNull ImageView powerButton, @NonNull ImageView muteButton, @NonNull ImageView menuButton, @NonNull ImageView homeButton, @NonNull MaterialCardView guideCard, @NonNull MaterialCardView warningCard) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.volumeUpButton = volumeUpButton;
    this.volumeDownButton = volumeDownButton;
    this.channelUpButton = channelUpButton;
    this.channelDownButton = channelDownButton;
    this.powerButton = powerButton;
    this.muteButton = muteButton;
    this.menuButton = menuButton;
    this.homeButton = homeButton;
    this.guideCard = guideCard;
    this.warningCard = warningCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
