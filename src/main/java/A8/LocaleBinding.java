/*
 * Holds the views of one language screen so callers reach them without lookups; the constructor
 * takes all five already built, and each field keeps the reference it was given.
 */
package A8;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The language screen: the native ad container, save, skip and the language list.
 */
public final class LocaleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView ivSkip;

  @NonNull
  public final RecyclerView rvLocales;

  /**
   * Stores each argument as given; it looks nothing up and checks nothing.
   */
  public LocaleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout nativeAdContainer,
      @NonNull ImageView tvSave, @NonNull TextView ivSkip, @NonNull RecyclerView rvLocales) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.tvSave = tvSave;
    this.ivSkip = ivSkip;
    this.rvLocales = rvLocales;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the rootView field itself.
    return rootView;
  }
}
