/*
 * Holds the IR remote guide's views as a caller supplies them; the constructor stores each
 * unchanged and getRoot returns the top view. Its field names are ordinals rather than roles.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The IR remote guide: two sections, each opened by its title or its arrow, showing its text; and back.
 */
public final class IRRemoteGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstGuideButton;

  @NonNull
  public final TextView secondGuideButton;

  @NonNull
  public final DynamicRippleImageButton fifthGuideButton;

  @NonNull
  public final ImageButton thirdGuideButton;

  @NonNull
  public final ImageButton fourthGuideButton;

  @NonNull
  public final TextView firstHeader;

  @NonNull
  public final TextView secondHeader;

  /**
   * Four parameters are TextViews (firstGuideButton, secondGuideButton and both headers) and two
   * are ImageButtons, so swapping within either group compiles silently. Callers must therefore
   * keep this order.
   */
  public IRRemoteGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstGuideButton, @NonNull TextView secondGuideButton, @NonNull DynamicRippleImageButton fifthGuideButton, @NonNull ImageButton thirdGuideButton, @NonNull ImageButton fourthGuideButton, @NonNull TextView firstHeader, @NonNull TextView secondHeader) {
    this.rootView = rootView;
    this.firstGuideButton = firstGuideButton;
    this.secondGuideButton = secondGuideButton;
    this.fifthGuideButton = fifthGuideButton;
    this.thirdGuideButton = thirdGuideButton;
    this.fourthGuideButton = fourthGuideButton;
    this.firstHeader = firstHeader;
    this.secondHeader = secondHeader;
  }

  /**
   * Top view of the guide, for the caller to attach.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
