/*
 * Inflates a layout, checks that three child views are present, builds the binding from the root
 * and two of them, and sets the root as the content view. It then attaches a click listener to the
 * back button and places a HowToUseFragment in the fragment container. If any lookup returns null,
 * the id of the first missing view is turned into a resource name and thrown in a
 * NullPointerException, so the activity never continues with a partial layout.
 */
package ac.universal.tv.remote.activity.tutorial

import ac.universal.tv.remote.R
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.a_2
import app.ui.remote.BaseRemoteActivity
import com.google.firebase.crashlytics.internal.common.k_2
import howtouse.HowToUseFragment
import listeners.SearchClickListener

class TutorialFaqActivity : BaseRemoteActivity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: k_2


    @Suppress("Unused")
    override fun updateUi() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558456, null, false)

        // Id reported when a required child view is missing
        var missingId = 2131361946
        val backButton = a_2.s(view, 2131361946) as DynamicRippleImageButton?
        if (backButton != null) {
            // missingId is moved ahead before each lookup, so a failed check leaves it naming that
            // view; for example, a null fragmentContainer leaves R.id.fragmentContainer.
            missingId = R.id.fragmentContainer
            val fragmentContainer = a_2.s(view, R.id.fragmentContainer) as FrameLayout?
            if (fragmentContainer != null) {
                // The LinearLayout is only checked for presence and is not passed into the
                // binding.
                if (a_2.s(view, 2131362889) as LinearLayout? != null) {
                    val root = view as ConstraintLayout
                    binding = k_2(root, backButton, fragmentContainer)
                    setContentView(root)

                    (binding.b as DynamicRippleImageButton).setOnClickListener(SearchClickListener(this, 18))

                    // Transaction for HowToUseFragment, unless it is already added
                    val fragmentManager = supportFragmentManager
                    // The instance is created even when the transaction is skipped, and it is then
                    // unused.
                    val howToUseFragment = HowToUseFragment()
                    val existing = fragmentManager.findFragmentByTag("HowToUseFragment")
                    // Skipping when a fragment with this tag is already added keeps a second copy
                    // out of the container; commitAllowingStateLoss still commits after state was
                    // saved.
                    if (existing == null || !existing.isAdded) {
                        fragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainer, howToUseFragment, "HowToUseFragment")
                            .commitAllowingStateLoss()
                    }
                    // Reaching this return means every lookup succeeded, and falling through means
                    // one failed.
                    return
                }
                missingId = 2131362889
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
