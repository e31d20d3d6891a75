/*
 * Holds the feedback screen's views, all passed in by a caller that has already inflated and
 * looked them up. The constructor only stores them, and getRoot returns the top view.
 */
package app.binding2;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The feedback screen: back, the six issue chips, the comment field and submit.
 */
public final class FeedbackBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView attachmentButton;

  @NonNull
  public final TextView categoryButton;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TextView emailButton;

  @NonNull
  public final TextView feedbackSubmit;

  @NonNull
  public final TextView ratingButton;

  @NonNull
  public final TextView selectCategoryButton;

  /**
   * Seven parameters share the TextView type, so swapping two arguments compiles but wires the
   * wrong view; callers must keep this exact order. The constructor makes no null checks, so a
   * missing view stays null despite the annotation.
   */
  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull TextView attachmentButton, @NonNull TextView categoryButton, @NonNull TextView commentButton, @NonNull EditText feedbackInput, @NonNull TextView emailButton, @NonNull TextView feedbackSubmit, @NonNull TextView ratingButton, @NonNull TextView selectCategoryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.attachmentButton = attachmentButton;
    this.categoryButton = categoryButton;
    this.commentButton = commentButton;
    this.feedbackInput = feedbackInput;
    this.emailButton = emailButton;
    this.feedbackSubmit = feedbackSubmit;
    this.ratingButton = ratingButton;
    this.selectCategoryButton = selectCategoryButton;
  }

  /**
   * The screen's top view, for the caller to attach.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
