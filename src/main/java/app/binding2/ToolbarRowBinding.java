/*
 * Keeps a LinearLayout root with a TextView label and an ImageButton, both given to the
 * constructor, and returns the root from getRoot for callers that need the whole view tree.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ToolbarRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public ToolbarRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.actionButton = actionButton;
  }
}
