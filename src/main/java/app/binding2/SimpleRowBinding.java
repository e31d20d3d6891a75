/*
 * Keeps a ConstraintLayout root, a DynamicRippleImageButton and a TextView as final fields set
 * once by the constructor; with no inflate method, the caller finds the views and passes them in.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final TextView textView;

  public SimpleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
    this.textView = textView;
  }
}
