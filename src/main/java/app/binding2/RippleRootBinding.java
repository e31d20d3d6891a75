/*
 * Keeps a ConstraintLayout root and a single DynamicRippleImageButton as final fields; the caller
 * supplies both references and nothing else is derived from them.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RippleRootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  public RippleRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
  }
}
