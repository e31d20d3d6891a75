/*
 * Keeps the views of one search panel so callers can reach them through fields instead of looking
 * them up again. Finding the views in a layout is the caller's job, and because every field is
 * final, the set of views stays fixed for the object's life.
 */
package app.text;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The search panel included in MainScreenBinding: back (primary) and refresh (secondary) buttons,
 * the IR entry, the search animation, the finding text and the action text.
 */
public final class ActivityViews {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton primaryImageButton;

  @NonNull
  public final ImageButton secondaryImageButton;

  @NonNull
  public final RelativeLayout irLayout;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView findingText;

  @NonNull
  public final TextView actionText;

  /**
   * Arguments are stored as given with no check; the NonNull marks are only hints, so a null
   * passed from Java reaches the field.
   */
  public ActivityViews(@NonNull ConstraintLayout root, @NonNull ImageButton primaryImageButton,
      @NonNull ImageButton secondaryImageButton, @NonNull RelativeLayout irLayout,
      @NonNull LottieAnimationView animation, @NonNull TextView findingText,
      @NonNull TextView actionText) {
    this.root = root;
    this.primaryImageButton = primaryImageButton;
    this.secondaryImageButton = secondaryImageButton;
    this.irLayout = irLayout;
    this.animation = animation;
    this.findingText = findingText;
    this.actionText = actionText;
  }
}
