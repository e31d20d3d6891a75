package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * cardLayout is a second ConstraintLayout besides rootView. Both share a type, so the compiler
 * cannot catch their arguments being swapped.
 */
public final class ImageTextCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ImageTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull ConstraintLayout cardLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.cardLayout = cardLayout;
  }
}
