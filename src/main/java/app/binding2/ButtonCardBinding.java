/*
 * Holds direct references to one card's views (a ConstraintLayout root, an AppCompatButton, a
 * DynamicRippleImageButton and two TextViews) so callers reach them through fields instead of
 * repeated lookups.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Stores each argument exactly as given, with no lookup and no check of its own, so tying these
   * views to one hierarchy is left to the caller.
   */
  public ButtonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull DynamicRippleImageButton rippleButton,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rippleButton = rippleButton;
    this.textView = textView;
    this.textView1 = textView1;
  }
}
