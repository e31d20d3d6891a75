package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Exposes only the action button and the ripple button. Callers that need the CoordinatorLayout
 * root must keep their own reference to it.
 */
public final class CoordinatorButtonsBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  // The root layout is accepted but not kept.
  public CoordinatorButtonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull DynamicRippleImageButton rippleButton) {
    this.actionButton = actionButton;
    this.rippleButton = rippleButton;
  }
}
