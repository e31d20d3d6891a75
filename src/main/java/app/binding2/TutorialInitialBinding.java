package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;

/**
 * Views of the tutorials hub, built by LazyInitializer mode 0. The options are numbered by the
 * screen each opens (TutorialNavClickListener 0-7); the constructor takes them in id order
 * (androidTvCard, btnBack, castingCard, feedbackBtn, iRCard, mirroringCard, remoteStreamerCard, rokuCard).
 */
public final class TutorialInitialBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DynamicCornerLinearLayout fourthOptionButton;

  @NonNull
  public final DynamicRippleImageButton firstOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout secondOptionButton;

  @NonNull
  public final DynamicRippleImageButton eighthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout sixthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout thirdOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout fifthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout seventhOptionButton;

  public TutorialInitialBinding(@NonNull CoordinatorLayout rootView, @NonNull DynamicCornerLinearLayout fourthOptionButton, @NonNull DynamicRippleImageButton firstOptionButton, @NonNull DynamicCornerLinearLayout secondOptionButton, @NonNull DynamicRippleImageButton eighthOptionButton, @NonNull DynamicCornerLinearLayout sixthOptionButton, @NonNull DynamicCornerLinearLayout thirdOptionButton, @NonNull DynamicCornerLinearLayout fifthOptionButton, @NonNull DynamicCornerLinearLayout seventhOptionButton) {
    this.rootView = rootView;
    this.fourthOptionButton = fourthOptionButton;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.eighthOptionButton = eighthOptionButton;
    this.sixthOptionButton = sixthOptionButton;
    this.thirdOptionButton = thirdOptionButton;
    this.fifthOptionButton = fifthOptionButton;
    this.seventhOptionButton = seventhOptionButton;
  }
}
