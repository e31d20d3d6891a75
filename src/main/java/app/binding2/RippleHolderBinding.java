/*
 * Pairs a ConstraintLayout root with one DynamicRippleImageButton, storing both once in the
 * constructor with no lookup or check and exposing them only as final public fields.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RippleHolderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  public RippleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
  }
}
