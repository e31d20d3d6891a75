/*
 * Builds a casting tutorial screen by hand. It inflates a layout by resource number, checks that
 * each view it expects is present, and wraps the root together with two buttons in a
 * CoordinatorButtonsBinding. The binding must exist before setContentView is called. Both click
 * listeners are attached last, after the content is shown.
 */
package ac.universal.tv.remote.activity.tutorial

import ac.universal.tv.remote.R
import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton
import ac.universal.tv.remote.decoration.padding.PaddingAwareNestedScrollView
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.a_2
import app.binding2.CoordinatorButtonsBinding
import app.ui.remote.BaseRemoteActivity
import ui.clicks.CastingBackClickListener

class CastingTutorialActivity : BaseRemoteActivity() {
    override fun updateUi() {

    }

    /**
     * Assigned in onCreate; reading it before that throws, because it is lateinit.
     */
    private lateinit var binding: CoordinatorButtonsBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.system_bars_color)
        // Inflated without a parent. The cast to CoordinatorLayout further down needs this
        // layout's root to be one.
        val view: View = layoutInflater.inflate(2131558434, null, false)

        // Every view of the layout must be present before the binding is created
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup result is cast to its expected type. A null result throws a
        // NullPointerException whose message names the resource through getResourceName, and a
        // view of another type throws ClassCastException from the cast itself.
        a_2.s(view, 2131361844) as LinearLayout? ?: throw missingView(2131361844)
        a_2.s(view, 2131361845) as TextView? ?: throw missingView(2131361845)
        // Only this button and the ripple button below are kept; the remaining lookups serve as
        // checks alone.
        val actionButton = a_2.s(view, 2131361849) as AppCompatButton? ?: throw missingView(2131361849)
        a_2.s(view, 2131361852) as LinearLayout? ?: throw missingView(2131361852)
        a_2.s(view, 2131361853) as TextView? ?: throw missingView(2131361853)
        a_2.s(view, 2131361873) as LinearLayout? ?: throw missingView(2131361873)
        a_2.s(view, 2131361874) as TextView? ?: throw missingView(2131361874)
        a_2.s(view, 2131361876) as LinearLayout? ?: throw missingView(2131361876)
        val rippleButton =
            a_2.s(view, 2131361946) as DynamicRippleImageButton? ?: throw missingView(2131361946)
        a_2.s(view, 2131362021) as DynamicRippleImageButton? ?: throw missingView(2131362021)
        a_2.s(view, 2131362032) as DynamicCornerLinearLayout? ?: throw missingView(2131362032)
        a_2.s(view, 2131362076) as TextView? ?: throw missingView(2131362076)
        a_2.s(view, 2131362473) as DynamicRippleImageButton? ?: throw missingView(2131362473)
        a_2.s(view, 2131362474) as DynamicRippleImageButton? ?: throw missingView(2131362474)
        a_2.s(view, 2131362475) as TextView? ?: throw missingView(2131362475)
        a_2.s(view, 2131362476) as TextView? ?: throw missingView(2131362476)
        a_2.s(view, 2131362478) as TextView? ?: throw missingView(2131362478)
        a_2.s(view, 2131362479) as TextView? ?: throw missingView(2131362479)
        a_2.s(view, 2131362481) as TextView? ?: throw missingView(2131362481)
        a_2.s(view, 2131362482) as TextView? ?: throw missingView(2131362482)
        a_2.s(view, 2131362752) as PaddingAwareNestedScrollView? ?: throw missingView(2131362752)
        a_2.s(view, 2131362889) as LinearLayout? ?: throw missingView(2131362889)

        // Reached only when every check has passed. The root must be a CoordinatorLayout, or this
        // cast throws.
        binding = CoordinatorButtonsBinding(view as CoordinatorLayout, actionButton, rippleButton)
        setContentView(binding.rootView)

        // Both buttons use CastingBackClickListener, each with its own number as the second
        // argument.
        binding.rippleButton.setOnClickListener(CastingBackClickListener(this, 0))
        binding.actionButton.setOnClickListener(CastingBackClickListener(this, 1))
    }
}
