/*
 * Holds the guide screen's root, back button and four step texts as final fields, stored unchanged
 * by the constructor; getRoot returns the stored root.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The Samsung TV guide: back and its four steps.
 */
public final class SamsungGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton actionButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The four TextViews share one type, so their order in the call is the only thing that ties each
   * one to its step.
   */
  public SamsungGuideBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicRippleImageButton actionButton, @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
