/*
 * Holds the IR remote screen's views as a caller passes them in, with no layout inflation here.
 * The constructor stores each argument unchanged, and getRoot returns the top view for attaching.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The IR remote screen: the ad container, back, the fifteen keys (in the order of their ids) and the brand name.
 */
public final class IRRemoteBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Slot for an ad view.
   */
  @NonNull
  public final DynamicCornerFrameLayout adContainer;

  /**
   * Back uses the ripple button type, unlike the keys below, which are plain ImageButtons.
   */
  @NonNull
  public final DynamicRippleImageButton backButton;

  @NonNull
  public final ImageButton channelDownButton;

  @NonNull
  public final ImageButton channelUpButton;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ImageButton inputButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton okButton;

  @NonNull
  public final ImageButton powerButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton upButton;

  @NonNull
  public final ImageButton volumeDownButton;

  @NonNull
  public final ImageButton volumeUpButton;

  /**
   * Shows the name of the selected brand.
   */
  @NonNull
  public final TextView brandNameText;

  /**
   * The fifteen key parameters all share the ImageButton type and run alphabetically from
   * channelDownButton to volumeUpButton, so an argument passed out of order compiles but attaches
   * a listener to the wrong key. Nothing is checked for null.
   */
  public IRRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicCornerFrameLayout adContainer, @NonNull DynamicRippleImageButton backButton, @NonNull ImageButton channelDownButton, @NonNull ImageButton channelUpButton, @NonNull ImageButton downButton, @NonNull ImageButton exitButton, @NonNull ImageButton inputButton, @NonNull ImageButton leftButton, @NonNull ImageButton menuButton, @NonNull ImageButton muteButton, @NonNull ImageButton okButton, @NonNull ImageButton powerButton, @NonNull ImageButton rightButton, @NonNull ImageButton settingsButton, @NonNull ImageButton upButton, @NonNull ImageButton volumeDownButton, @NonNull ImageButton volumeUpButton, @NonNull TextView brandNameText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.channelDownButton = channelDownButton;
    this.channelUpButton = channelUpButton;
    this.downButton = downButton;
    this.exitButton = exitButton;
    this.inputButton = inputButton;
    this.leftButton = leftButton;
    this.menuButton = menuButton;
    this.muteButton = muteButton;
    this.okButton = okButton;
    this.powerButton = powerButton;
    this.rightButton = rightButton;
    this.settingsButton = settingsButton;
    this.upButton = upButton;
    this.volumeDownButton = volumeDownButton;
    this.volumeUpButton = volumeUpButton;
    this.brandNameText = brandNameText;
  }

  /**
   * The screen's top view, for the caller to attach.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
