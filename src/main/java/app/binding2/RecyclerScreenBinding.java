/*
 * Holds a ConstraintLayout root, a RecyclerView and two DynamicRippleImageButtons supplied by the
 * caller, offering them as final fields.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton1;

  /**
   * rippleButton and rippleButton1 share a type, so only their order in the call tells them apart.
   */
  public RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull DynamicRippleImageButton rippleButton,
      @NonNull DynamicRippleImageButton rippleButton1) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rippleButton = rippleButton;
    this.rippleButton1 = rippleButton1;
  }
}
