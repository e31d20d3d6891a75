/*
 * Holds a ConstraintLayout root, two DynamicRippleImageButtons and a TextView, all provided by the
 * caller and fixed after construction.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RippleTripleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton1;

  @NonNull
  public final TextView textView;

  /**
   * The two ripple buttons share a type, so rippleButton and rippleButton1 are distinguished only
   * by argument position.
   */
  public RippleTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton,
      @NonNull DynamicRippleImageButton rippleButton1, @NonNull TextView textView) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
    this.rippleButton1 = rippleButton1;
    this.textView = textView;
  }
}
