/*
 * Holds the external player screen's root and seven views as final fields, stored unchanged by the
 * constructor. There is no getRoot, so callers read rootView directly.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The external player's views (layout 2131558435), in the order ViewBindingSupplier passes them.
 */
public final class VideoControlBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicRippleImageButton backButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final DynamicRippleImageButton castButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView titleText;

  /**
   * backButton and castButton share a type, so exchanging them in the call compiles; each of the
   * other parameters has its own distinct type.
   */
  public VideoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicRippleImageButton backButton, @NonNull AppCompatButton actionButton,
      @NonNull DynamicRippleImageButton castButton, @NonNull LinearLayout infoLayout,
      @NonNull ShapeableImageView previewImage, @NonNull PlayerView playerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.castButton = castButton;
    this.infoLayout = infoLayout;
    this.previewImage = previewImage;
    this.playerView = playerView;
    this.titleText = titleText;
  }
}
