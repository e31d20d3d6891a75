/*
 * Keeps a FrameLayout root together with an AppCompatButton and a LinearLayout, and exposes the
 * root through getRoot as well as through the public field.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ButtonPanelBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only assigns the three references; nothing is inflated or checked here.
   */
  public ButtonPanelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
  }
}
