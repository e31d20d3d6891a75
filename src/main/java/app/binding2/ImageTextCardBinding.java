/*
 * Inflates a layout and keeps its ConstraintLayout root, an ImageView, a TextView and an inner
 * ConstraintLayout; inflate finds the three children and passes them to the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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

  /** Inflates the premium screen's layout (0x7f0d002d) and binds the views this holder keeps. */
  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached, so layout
    // parameters declared on that root take effect only once a caller adds it to a parent.
    View root = inflater.inflate(2131558445, null, false);
    // The type each findViewById call returns is inferred from the matching constructor parameter,
    // so only the root needs an explicit cast.
    return new ImageTextCardBinding((ConstraintLayout) root, root.findViewById(2131362816),
        root.findViewById(2131362817), root.findViewById(2131362819));
  }

  public ImageTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull ConstraintLayout cardLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.cardLayout = cardLayout;
  }
}
