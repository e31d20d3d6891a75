/*
 * Handles taps on the feedback screen, and the integer action chosen at construction decides the
 * effect: 0 goes back, 1 submits, and every other value toggles one option. Option toggles read
 * and write boolean flags stored on the activity and repaint a matching button in its binding.
 * Submission reads those same flags, the typed comment and some device details, and passes them
 * all to a FeedbackSubmitter. It also uses the activity's isSelectingCategory flag as a guard
 * against a second submit. Toggles must therefore happen before the submit tap for their state to
 * be sent.
 */
package feedback

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import ac.universal.tv.remote.utils.CallbackDispatcher
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.work.M_2
import app.remote.dispatch.AppPrefs
import app.feedback.FeedbackSubmitter
import java.util.TimeZone
import reflect.ViewHelpers

class FeedbackClickListener(
    val activity: RemoteFeedbackActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * action is fixed at construction, so a given instance only ever runs one branch of this when.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                // isSelectingCategory blocks repeat submits: it is set before any work and is
                // cleared in this listener only when the block below throws, so later taps do
                // nothing until other code clears it.
                if (!activity.isSelectingCategory) {
                    activity.isSelectingCategory = true
                    // Only exceptions thrown synchronously inside this block, while gathering
                    // data, populating or calling submit, end up as a failure in resultCat.
                    val resultCat = kotlin.runCatching {
                        val feedbackSubmitter = FeedbackSubmitter()
                        // When M_2.C returns false a short warning toast appears, but the
                        // submission still goes ahead.
                        if (!M_2.C(activity)) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.you_are_offline_using_a_mobile_network_this_may_consume_data),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        val version = "Brand: ${Build.MODEL} Android Version: ${Build.VERSION.RELEASE}"
                        // Screen size in pixels written as width x height, e.g. "1080 x 2400".
                        val dimensions = "${activity.resources.displayMetrics.widthPixels} x ${activity.resources.displayMetrics.heightPixels}"
                        val sharedPref = AppPrefs.sharedPref
                        // A missing key yields "default"; the result type is nullable, so the
                        // toString call below would send the text "null" if it were ever null.
                        val selectedLanguageCode = sharedPref.getString("selected_language_code", "default")
                        val timeZone = TimeZone.getDefault().id

                        // Arguments are positional: the six flags go in as "true" or "false"
                        // strings in this exact order, which is not the order of the toggle
                        // branches, so swapping two here changes which value populate receives in
                        // each slot.
                        feedbackSubmitter.populate(
                            version,
                            dimensions,
                            selectedLanguageCode.toString(),
                            timeZone,
                            activity.isFeedbackSent.toString(),
                            activity.isEmailValid.toString(),
                            activity.isRatingSelected.toString(),
                            activity.binding.feedbackInput.text.toString(),
                            activity.isCommentValid.toString(),
                            activity.isAttachmentAdded.toString(),
                            activity.isSubmitting.toString()
                        )
                        // submit is called only after populate, so the submitter already holds
                        // every value when it starts.
                        feedbackSubmitter.submit(
                            BindingInitializer(0, activity, activity),
                            CallbackDispatcher(activity, 2)
                        )
                    }
                    if(resultCat.isFailure) {
                        // Clearing the guard on failure lets the user tap submit again after the
                        // error toast.
                        activity.isSelectingCategory = false
                        Toast.makeText(activity, activity.getString(R.string.unable_to_submit_please_try_again), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Cases 2 to 6 and the final branch share one pattern: flip the flag, then repaint the
            // option as selected or plain. Only the select path calls ViewHelpers.enable on feedbackSubmit;
            // deselecting leaves it untouched.
            2 -> {
                // isFeedbackSent holds the selected state of attachmentButton; true means it is
                // currently selected, so this tap deselects it.
                if (activity.isFeedbackSent) {
                    activity.isFeedbackSent = false
                    activity.binding.attachmentButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.attachmentButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isFeedbackSent = true
                    activity.binding.attachmentButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.attachmentButton.setTextColor(activity.resources.getColor(R.color.white))
                    // Nothing in this listener disables feedbackSubmit, so once any option has
                    // been selected it stays enabled even if every option is deselected again.
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
            3 -> {
                // isEmailValid holds the selected state of categoryButton.
                if (activity.isEmailValid) {
                    activity.isEmailValid = false
                    activity.binding.categoryButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.categoryButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isEmailValid = true
                    activity.binding.categoryButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.categoryButton.setTextColor(activity.resources.getColor(R.color.white))
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
            4 -> {
                // isSubmitting holds the selected state of ratingButton; it is only a toggle flag
                // and is separate from the submit guard, which is isSelectingCategory.
                if (activity.isSubmitting) {
                    activity.isSubmitting = false
                    activity.binding.ratingButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.ratingButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isSubmitting = true
                    activity.binding.ratingButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.ratingButton.setTextColor(activity.resources.getColor(R.color.white))
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
            5 -> {
                // isCommentValid holds the selected state of commentButton.
                if (activity.isCommentValid) {
                    activity.isCommentValid = false
                    activity.binding.commentButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.commentButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isCommentValid = true
                    activity.binding.commentButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.commentButton.setTextColor(activity.resources.getColor(R.color.white))
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
            6 -> {
                // isAttachmentAdded holds the selected state of emailButton.
                if (activity.isAttachmentAdded) {
                    activity.isAttachmentAdded = false
                    activity.binding.emailButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.emailButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isAttachmentAdded = true
                    activity.binding.emailButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.emailButton.setTextColor(activity.resources.getColor(R.color.white))
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
            else -> {
                // Every action value not matched above, including negatives and values above 6,
                // lands here and toggles isRatingSelected together with selectCategoryButton.
                if (activity.isRatingSelected) {
                    activity.isRatingSelected = false
                    activity.binding.selectCategoryButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColor,
                            null
                        )
                    )
                    activity.binding.selectCategoryButton.setTextColor(activity.resources.getColor(R.color.blackWhiteTextColor, null))
                } else {
                    activity.isRatingSelected = true
                    activity.binding.selectCategoryButton.backgroundTintList = ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.feedbackButtonColorSelected,
                            null
                        )
                    )
                    activity.binding.selectCategoryButton.setTextColor(activity.resources.getColor(R.color.white))
                    ViewHelpers.enable(activity.binding.feedbackSubmit)
                }
            }
        }
    }
}
