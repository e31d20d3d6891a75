/*
 * Keeps a ConstraintLayout root with two DynamicCornerFrameLayouts, three
 * DynamicRippleImageButtons, a SmoothBottomBar, an AppCompatButton, a SearchView, a TextView and a
 * ViewPager2. getRoot returns the root, and the constructor is the only way to fill the fields,
 * storing exactly what it receives.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class MainPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicCornerFrameLayout cornerLayout;

  @NonNull
  public final DynamicCornerFrameLayout cornerLayout1;

  @NonNull
  public final DynamicRippleImageButton rippleButton;

  /**
   * SmoothBottomBar comes from an outside library; the holder only stores the reference, so any
   * link between it and viewPager is set up by whoever uses this binding.
   */
  @NonNull
  public final SmoothBottomBar bottomBar;

  @NonNull
  public final DynamicRippleImageButton rippleButton1;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton rippleButton2;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same-typed parameters are spread through the list (cornerLayout before cornerLayout1, and
   * rippleButton, rippleButton1 and rippleButton2 separated by other types), so their relative
   * order decides which field each view lands in.
   */
  public MainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicCornerFrameLayout cornerLayout,
      @NonNull DynamicCornerFrameLayout cornerLayout1,
      @NonNull DynamicRippleImageButton rippleButton, @NonNull SmoothBottomBar bottomBar,
      @NonNull DynamicRippleImageButton rippleButton1, @NonNull AppCompatButton actionButton,
      @NonNull DynamicRippleImageButton rippleButton2, @NonNull SearchView searchView,
      @NonNull TextView textView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cornerLayout = cornerLayout;
    this.cornerLayout1 = cornerLayout1;
    this.rippleButton = rippleButton;
    this.bottomBar = bottomBar;
    this.rippleButton1 = rippleButton1;
    this.actionButton = actionButton;
    this.rippleButton2 = rippleButton2;
    this.searchView = searchView;
    this.textView = textView;
    this.viewPager = viewPager;
  }
}
