/*
 * Holds a ConstraintLayout root and the views kept with it: a DynamicRippleImageButton, a
 * RecyclerView, a SearchView and six TextViews. Instances come only from the constructor, with
 * every view supplied by the caller, and the holder keeps them for direct field access.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Parameter types interleave (ripple button, two TextViews, RecyclerView, TextView, SearchView,
   * three TextViews), and the TextView slots differ only by position, so reordering arguments at a
   * call site swaps text fields without a compile error.
   */
  public ListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton rippleButton, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView2, @NonNull SearchView searchView, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.rippleButton = rippleButton;
    this.textView = textView;
    this.textView1 = textView1;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.searchView = searchView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }
}
