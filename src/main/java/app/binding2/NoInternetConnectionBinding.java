/*
 * Keeps the no-internet screen's root and four views as final fields for the screen's code to
 * read; the constructor stores them as given and getRoot hands back the stored root.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The no-internet screen: back, the IR remote option, the message and the Wi-Fi settings button.
 */
public final class NoInternetConnectionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout irRemoteCheck;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView settingsButton;

  /**
   * messageView and settingsButton are both TextViews, so swapping those two arguments compiles;
   * only the caller's argument order keeps them apart.
   */
  public NoInternetConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull RelativeLayout irRemoteCheck, @NonNull TextView messageView, @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.irRemoteCheck = irRemoteCheck;
    this.messageView = messageView;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
