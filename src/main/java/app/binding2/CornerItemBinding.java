/*
 * Holds typed references to a layout's root ConstraintLayout and a DynamicCornerFrameLayout; the
 * constructor stores both unchecked, and they are read through the public final fields or getRoot.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CornerItemBinding {
  public final ConstraintLayout rootView;

  public final DynamicCornerFrameLayout cornerFrame;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public CornerItemBinding(ConstraintLayout rootView,
      DynamicCornerFrameLayout cornerFrame) {
    this.rootView = rootView;
    this.cornerFrame = cornerFrame;
  }
}
