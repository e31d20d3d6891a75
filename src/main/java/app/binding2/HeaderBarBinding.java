/*
 * Holds a ConstraintLayout root along with a TextView, an ImageView and an ImageButton, and
 * returns that root from getRoot so it can be handed to a parent.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each reference is stored once into a final field, so the binding stays tied to these exact
   * view objects for its lifetime.
   */
  public HeaderBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull ImageButton menuButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.menuButton = menuButton;
  }
}
