/*
 * Holds a FrameLayout root, title and subtitle TextViews and an EditText, returning the root from
 * getRoot; with no inflate method, building it means finding these views first and passing them to
 * the constructor.
 */
package app.binding2;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextInputBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public TextInputBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputField = inputField;
  }
}
