/*
 * Feedback screen that wires each of its eight buttons to a FeedbackClickListener, telling them
 * apart by an integer code from 0 to 7. The boolean flags hold form state for those listeners to
 * read and change. The submit button starts disabled and is the only view changed here besides the
 * listeners.
 */
package ac.universal.tv.remote.activity.feedback

import android.os.Bundle
import app.ui.remote.BaseRemoteActivity
import app.binding2.FeedbackBinding
import app.binding.ViewBindingFactory
import feedback.FeedbackClickListener
import reflect.ViewHelpers

class RemoteFeedbackActivity : BaseRemoteActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Created on first access through ViewBindingFactory with selector 21. That first access is
     * the setContentView call in onCreate.
     */
    val binding: FeedbackBinding by lazy(ViewBindingFactory(this, 21) as () -> FeedbackBinding)

    /**
     * All flags start false, and this class never changes them. Any update comes from code holding
     * this activity, such as the click listeners.
     */
    var isAttachmentAdded = false
    var isCommentValid = false
    var isEmailValid = false
    var isRatingSelected = false
    var isSelectingCategory = false
    var isFeedbackSent = false
    var isSubmitting = false

    override fun updateUi() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Set OnClickListener for the back button
        binding.backButton.setOnClickListener(FeedbackClickListener(this, DEFAULT_STATE))

        // Submit is disabled before its listener is attached, so it cannot be tapped until other
        // code enables it.
        ViewHelpers.disable(binding.feedbackSubmit)

        // Set OnClickListener for the submit button
        binding.feedbackSubmit.setOnClickListener(FeedbackClickListener(this, 1))

        binding.attachmentButton.setOnClickListener(FeedbackClickListener(this, 2))
        binding.categoryButton.setOnClickListener(FeedbackClickListener(this, 3))
        binding.ratingButton.setOnClickListener(FeedbackClickListener(this, 4))
        binding.commentButton.setOnClickListener(FeedbackClickListener(this, 5))
        binding.emailButton.setOnClickListener(FeedbackClickListener(this, 6))
        binding.selectCategoryButton.setOnClickListener(FeedbackClickListener(this, 7))
    }
}
