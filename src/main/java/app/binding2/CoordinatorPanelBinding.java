/*
 * Groups a CoordinatorLayout root with a DynamicRippleImageButton, an AppCompatButton and a
 * LinearLayout so code can use them as fields without further lookups.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPanelBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Assigns the fields in the order they are declared, with no lookup or validation, so what the
   * caller passes is what the fields hold.
   */
  public CoordinatorPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton, @NonNull AppCompatButton actionButton,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
    this.actionButton = actionButton;
    this.linearLayout = linearLayout;
  }
}
