package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * Views of the IR remote guide, built by ViewBindingFactory selector 25: two sections, each a title, a toggle button and a text.
 */
public final class IRRemoteGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstGuideButton;

  @NonNull
  public final TextView secondGuideButton;

  @NonNull
  public final DynamicRippleImageButton fifthGuideButton;

  @NonNull
  public final ImageButton firstContent;

  @NonNull
  public final ImageButton secondContent;

  @NonNull
  public final TextView firstHeader;

  @NonNull
  public final TextView secondHeader;

  public IRRemoteGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstGuideButton, @NonNull TextView secondGuideButton, @NonNull DynamicRippleImageButton fifthGuideButton, @NonNull ImageButton firstContent, @NonNull ImageButton secondContent, @NonNull TextView firstHeader, @NonNull TextView secondHeader) {
    this.rootView = rootView;
    this.firstGuideButton = firstGuideButton;
    this.secondGuideButton = secondGuideButton;
    this.fifthGuideButton = fifthGuideButton;
    this.firstContent = firstContent;
    this.secondContent = secondContent;
    this.firstHeader = firstHeader;
    this.secondHeader = secondHeader;
  }
}
