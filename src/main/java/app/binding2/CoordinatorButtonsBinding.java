/*
 * Bundles a CoordinatorLayout root with an AppCompatButton and a DynamicRippleImageButton as final
 * fields; the root is reached only through rootView, since no getRoot method exists.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The root with the action button and the ripple button.
 */
public final class CoordinatorButtonsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  /**
   * NonNull is an annotation only, and the constructor performs no checks of its own before
   * copying the three references in.
   */
  public CoordinatorButtonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull DynamicRippleImageButton rippleButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rippleButton = rippleButton;
  }
}
