/*
 * Holds a FrameLayout root with two TextViews and an EditText supplied by the caller as final
 * fields; the root is read through the rootView field, since no getRoot method exists.
 */
package app.binding2;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextEditorBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText inputField;

  public TextEditorBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputField = inputField;
  }
}
