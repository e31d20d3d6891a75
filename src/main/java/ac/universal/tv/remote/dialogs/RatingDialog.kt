/*
 * Shows a five-star rating dialog where tapping or dragging across the stars fills them, stores a
 * rating and submits it at once. A rating of 5 requests the Play in-app review flow and dismisses
 * when that request completes. A rating of 1 to 4 sets launch_count to -1 in AppPrefs, opens a
 * feedback email carrying the rating and dismisses. Touch handling forwards to onClick through
 * performClick, and onClick updates the shared selectedStar and rating before calling
 * submitRating. Creating the dialog records IS_DIALOG_SHOWN, and every dismissal notifies the
 * optional constructor listener.
 */
package ac.universal.tv.remote.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import app.binding.ResponsiveDialogFragment
import app.binding2.DialogBinding
import app.remote.dispatch.AppPrefs
import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.sendEmail
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewManagerFactory
import reflect.ViewHelpers
import logging.AppLogger

/**
 * onDismissListener is called from onDismiss after the fragment's own handling, and its return
 * value is ignored.
 */
class RatingDialog(
    private val onDismissListener: (() -> Any?)? = null
) : ResponsiveDialogFragment(), View.OnClickListener, View.OnTouchListener {

    internal var rotateAnimation: RotateAnimation? = null
    /**
     * Last star chosen. onClick compares against it to skip redrawing when the same star is hit
     * again.
     */
    private var selectedStar: ImageView? = null
    /**
     * Holds INITIAL_RATING (0) until a star is chosen. submitRating treats 0 as nothing picked.
     */
    private var rating: Int? = INITIAL_RATING

    /**
     * Inflated once on first access and returned from onCreateView, so the view tree lives as long
     * as this fragment instance.
     */
    internal val binding by lazy { DialogBinding.inflate(layoutInflater) }
    /**
     * Scratch rect and screen-position array reused by isTouchInsideView, so touch events allocate
     * nothing.
     */
    private val drawingRect = Rect()
    private val location = IntArray(2)

    private lateinit var slideOutAnimation: Animation
    private lateinit var slideInAnimation: Animation
    internal lateinit var fadeInAnimation: Animation
    internal var fadeOutAnimation: Animation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Marks the dialog as shown each time it is created. The unguarded !! throws if
        // AppPrefs.preferences was never set.
        val editor = AppPrefs.preferences!!.edit()
        editor.putBoolean("IS_DIALOG_SHOWN", true)
        editor.apply()
        // Taps outside the card do not cancel it. Back-press cancellation is governed separately
        // by isCancelable.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // requestFeature only works before the window's content is set, so it has to run here
            // rather than after the view is attached.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // The rating text and all five stars route clicks to onClick, which dispatches by view id.
        binding.tvRatingNow.setOnClickListener(this)
        binding.ivStar1.setOnClickListener(this)
        binding.ivStar2.setOnClickListener(this)
        binding.ivStar3.setOnClickListener(this)
        binding.ivStar4.setOnClickListener(this)
        binding.ivStar5.setOnClickListener(this)

        // Raised above overlapping siblings so it receives taps as the close control.
        binding.vSeparator.bringToFront()
        // The X closes the dialog and hides "Rate us" for good (launch_count -1).
        binding.vSeparator.setOnClickListener { DialogSetupAction(this, 1).invoke() }

        // Touch listeners let a finger dragged across the row select whichever star is under it;
        // see onTouch.
        binding.ivStar1.setOnTouchListener(this)
        binding.ivStar2.setOnTouchListener(this)
        binding.ivStar3.setOnTouchListener(this)
        binding.ivStar4.setOnTouchListener(this)
        binding.ivStar5.setOnTouchListener(this)

        // Load animations
        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)

        // Set up animations
        binding.llButtons.post {
            // Posted to run after the button row's layout pass. It resets slide-in with a zero
            // start offset and an empty listener.
            slideInAnimation.reset()
            slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            slideInAnimation.startOffset = 0
        }

        // After 100 ms, rewinds fade-in and gives it a 500 ms start offset.
        binding.root.postDelayed({
            fadeInAnimation.reset()
            fadeInAnimation.startOffset = 500
        }, 100)

        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLogger.log("rating dialog----->>>> OnDismiss")
        // Fires on every dismissal, including the dismiss calls in submitRating and in the
        // review-completion callback.
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val displayRect = Resources.getSystem().displayMetrics
            // Width is 90% of the full-screen width from the system display metrics, so 1080 px
            // gives 972 px, and the height wraps content. The Rect width simply equals
            // widthPixels.
            setLayout((Rect(0, 0, displayRect.widthPixels, displayRect.heightPixels).width() * 0.90f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Each star case fills stars 1 to n and sets the prompt text: feedback_1 for 1 to 4 and
     * feedback_2 for 5. Star 5 shows ic_star_unselected rather than the outline icon unless 5 is
     * chosen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.star1 -> {
                if (selectedStar != binding.ivStar1) {
                    selectedStar = binding.ivStar1
                    binding.tvRatingNow.text = getString(R.string.feedback_1)
                    rating = 1
                    setStarImage(binding.ivStar1, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar2, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar3, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar4, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar5, R.drawable.ic_star_unselected)
                }
                // Stars 1 and 2 submit on every click, even a repeat of the same star. Stars 3 to
                // 5 submit only inside the change check.
                submitRating()
            }
            R.id.star2 -> {
                if (selectedStar != binding.ivStar2) {
                    selectedStar = binding.ivStar2
                    binding.tvRatingNow.text = getString(R.string.feedback_1)
                    rating = 2
                    setStarImage(binding.ivStar1, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar2, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar3, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar4, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar5, R.drawable.ic_star_unselected)
                }
                submitRating()
            }
            R.id.star3 -> {
                if (selectedStar != binding.ivStar3) {
                    selectedStar = binding.ivStar3
                    binding.tvRatingNow.text = getString(R.string.feedback_1)
                    rating = 3
                    setStarImage(binding.ivStar1, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar2, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar3, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar4, R.drawable.ic_star_line)
                    setStarImage(binding.ivStar5, R.drawable.ic_star_unselected)
                    submitRating()
                }
            }
            R.id.star4 -> {
                if (selectedStar != binding.ivStar4) {
                    selectedStar = binding.ivStar4
                    binding.tvRatingNow.text = getString(R.string.feedback_1)
                    rating = 4
                    setStarImage(binding.ivStar1, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar2, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar3, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar4, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar5, R.drawable.ic_star_unselected)
                    submitRating()
                }
            }
            R.id.star5 -> {
                if (selectedStar != binding.ivStar5) {
                    selectedStar = binding.ivStar5
                    binding.tvRatingNow.text = getString(R.string.feedback_2)
                    rating = 5
                    setStarImage(binding.ivStar1, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar2, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar3, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar4, R.drawable.ic_star_filled)
                    setStarImage(binding.ivStar5, R.drawable.ic_star_filled)
                    submitRating()
                }
            }
            // Submits whatever rating is stored; 0 only produces the toast.
            R.id.btnSubmit -> {
                submitRating()
            }

        }
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Raw coordinates are screen-absolute, so they can be compared with any star's on-screen
        // bounds, not just the view that received the event.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        // Back-press cancellation is blocked while a finger is down and restored on ACTION_UP.
        isCancelable = false
        if (event.action == MotionEvent.ACTION_UP) {
            isCancelable = true
        }

        when {
            // Stars are checked in order and the first hit wins. Every event inside a star (down,
            // each move, up) calls performClick, so onClick can run several times per gesture; the
            // selectedStar check limits repeats for stars 3 to 5.
            isTouchInsideView(binding.ivStar1, x, y) -> {
                binding.ivStar1.performClick()
                ViewHelpers.enable(binding.tvRatingNow)
            }
            isTouchInsideView(binding.ivStar2, x, y) -> {
                binding.ivStar2.performClick()
                ViewHelpers.enable(binding.tvRatingNow)
            }
            isTouchInsideView(binding.ivStar3, x, y) -> {
                binding.ivStar3.performClick()
                ViewHelpers.enable(binding.tvRatingNow)
            }
            isTouchInsideView(binding.ivStar4, x, y) -> {
                binding.ivStar4.performClick()
                ViewHelpers.enable(binding.tvRatingNow)
            }
            isTouchInsideView(binding.ivStar5, x, y) -> {
                binding.ivStar5.performClick()
                ViewHelpers.enable(binding.tvRatingNow)
            }
        }
        // Returning false lets the star's normal click handling also run, so a tap's release can
        // reach onClick once more.
        return false
    }

    internal fun setStarImage(view: ImageView, resId: Int) {
        // With no activity attached the drawable is null and the star image is cleared.
        view.setImageDrawable(activity?.let { ContextCompat.getDrawable(it, resId) })
    }

    private fun isTouchInsideView(view: ImageView, x: Int, y: Int): Boolean {
        // The drawing rect is local (0, 0, w, h) plus scroll, and offsetting by the screen
        // position makes it screen-space. A 48 px star at (100, 400) covers x 100–148 and y
        // 400–448; contains excludes the right and bottom edges.
        view.getDrawingRect(drawingRect)
        view.getLocationOnScreen(location)
        drawingRect.offset(location[0], location[1])
        return drawingRect.contains(x, y)
    }

    private fun submitRating() {
        // A rating of 0 means no star was chosen: feedback_1 is shown as a toast and the dialog
        // stays open.
        if (rating == INITIAL_RATING) {
            Toast.makeText(context, getString(R.string.feedback_1), Toast.LENGTH_SHORT).show()
            return
        }

        // Only 5 reaches this branch in practice, since onClick sets 1 to 5 and never null.
        if (rating !in 1..4) {

            try {
                val onFetchReviewComplete: () -> Unit = {
                    dismiss()
                }
                // With no context, reviewManager stays null, no listener is added and the dialog
                // stays open.
                val reviewManager = context?.let {
                    ReviewManagerFactory.create(it.applicationContext ?: it)
                }
                val reviewRequest = reviewManager?.requestReviewFlow()
                // Dismisses when the review-info request completes, whether it succeeded or
                // failed.
                reviewRequest?.addOnCompleteListener { onFetchReviewComplete() }
            } catch (e: ActivityNotFoundException) {
            }
            return
        }

        // Any exception from the preference write or sendEmail is captured here instead of
        // propagating.
        val result = runCatching {
            activity?.let {
                val editor = AppPrefs.preferences!!.edit()
                // launch_count is written before the email is attempted, so it stays -1 even if
                // sendEmail throws. With no activity nothing is written, yet the block still
                // succeeds.
                editor.putInt("launch_count", -1)
                editor.apply()
                // The email body is "Rating:" followed by the number, for example "Rating:3".
                activity?.let { it1 ->
                    sendEmail(it1, getString(R.string.feedback_title), "Rating:$rating")
                }
            }
        }

        // Both checks dismiss, so the dialog closes whether the block succeeded or threw. The
        // exception itself is dropped.
        if (result.isSuccess) {
            dismiss()
        }
        if (result.exceptionOrNull() != null) {
            dismiss()
        }
    }

    companion object {
        /**
         * Sentinel for "no rating yet", checked first by submitRating.
         */
        const val INITIAL_RATING = 0
    }
}
