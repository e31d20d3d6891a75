package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The tutorial hub. The constructor takes the views in the order of their ids (androidTvCard,
 * btnBack, castingCard, feedbackBtn, iRCard, mirroringCard, remoteStreamerCard, rokuCard); the
 * fields name them in the order of TutorialNavClickListener's modes: back, casting, mirroring,
 * Android TV, how to use, IR, Roku, feedback.
 */
public final class TutorialInitialBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DynamicRippleImageButton firstOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout secondOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout thirdOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout fourthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout fifthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout sixthOptionButton;

  @NonNull
  public final DynamicCornerLinearLayout seventhOptionButton;

  @NonNull
  public final DynamicRippleImageButton eighthOptionButton;

  public TutorialInitialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DynamicCornerLinearLayout androidTvCard, @NonNull DynamicRippleImageButton btnBack,
      @NonNull DynamicCornerLinearLayout castingCard, @NonNull DynamicRippleImageButton feedbackBtn,
      @NonNull DynamicCornerLinearLayout iRCard, @NonNull DynamicCornerLinearLayout mirroringCard,
      @NonNull DynamicCornerLinearLayout remoteStreamerCard,
      @NonNull DynamicCornerLinearLayout rokuCard) {
    this.rootView = rootView;
    this.firstOptionButton = btnBack;
    this.secondOptionButton = castingCard;
    this.thirdOptionButton = mirroringCard;
    this.fourthOptionButton = androidTvCard;
    this.fifthOptionButton = remoteStreamerCard;
    this.sixthOptionButton = iRCard;
    this.seventhOptionButton = rokuCard;
    this.eighthOptionButton = feedbackBtn;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
