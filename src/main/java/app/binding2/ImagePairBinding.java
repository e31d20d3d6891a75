/*
 * Pairs two ImageViews, the first acting as the root that getRoot returns and the second kept
 * separately, both set once in the constructor.
 */
package app.binding2;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImagePairBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  public ImagePairBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }
}
