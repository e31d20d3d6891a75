/*
 * Holds a ConstraintLayout root with a DynamicCornerFrameLayout, a RecyclerView, three
 * DynamicRippleImageButtons, a TextView, an AppCompatButton and a SearchView, all passed in, plus
 * an ImageView that the constructor finds by itself. getRoot returns the root for callers that
 * need the whole tree.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import ac.universal.tv.remote.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicCornerFrameLayout cornerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton2;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView noRecordFoundImage2;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nine parameters are stored as given; the tenth field has no parameter, so callers cannot
   * supply it and it depends on the root passed in.
   */
  public SearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicCornerFrameLayout cornerLayout, @NonNull RecyclerView recyclerView,
      @NonNull DynamicRippleImageButton rippleButton,
      @NonNull DynamicRippleImageButton rippleButton1, @NonNull TextView textView,
      @NonNull AppCompatButton actionButton, @NonNull DynamicRippleImageButton rippleButton2,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.cornerLayout = cornerLayout;
    this.recyclerView = recyclerView;
    this.rippleButton = rippleButton;
    this.rippleButton1 = rippleButton1;
    this.textView = textView;
    this.actionButton = actionButton;
    this.rippleButton2 = rippleButton2;
    this.searchView = searchView;
    // Unlike the other fields, this view is found at construction time by searching rootView and
    // all its descendants for R.id.noRecordFoundImage2, so its value reflects what that hierarchy
    // holds when the constructor runs.
    this.noRecordFoundImage2 = rootView.findViewById(R.id.noRecordFoundImage2);
  }
}
