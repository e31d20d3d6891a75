package app.binding2;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * Views of the feedback screen, built by ViewBindingFactory selector 21; the option texts act as toggle chips.
 */
public final class FeedbackBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView attachmentAddedOption;

  @NonNull
  public final TextView commentValidOption;

  @NonNull
  public final TextView emailValidOption;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TextView feedbackSentOption;

  @NonNull
  public final TextView ratingSelectedOption;

  @NonNull
  public final TextView selectionHint;

  @NonNull
  public final TextView submittingOption;

  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull TextView attachmentAddedOption, @NonNull TextView commentValidOption, @NonNull TextView emailValidOption, @NonNull EditText feedbackInput, @NonNull TextView feedbackSentOption, @NonNull TextView ratingSelectedOption, @NonNull TextView selectionHint, @NonNull TextView submittingOption) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.attachmentAddedOption = attachmentAddedOption;
    this.commentValidOption = commentValidOption;
    this.emailValidOption = emailValidOption;
    this.feedbackInput = feedbackInput;
    this.feedbackSentOption = feedbackSentOption;
    this.ratingSelectedOption = ratingSelectedOption;
    this.selectionHint = selectionHint;
    this.submittingOption = submittingOption;
  }
}
