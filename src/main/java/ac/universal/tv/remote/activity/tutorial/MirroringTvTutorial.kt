/*
 * Builds a mirroring tutorial screen the same way as the casting tutorial. It inflates a layout by
 * resource number, confirms that each required view exists, and keeps only the action and ripple
 * buttons in a CoordinatorButtonsBinding before showing it. The two MirroringClickListener
 * handlers are set after setContentView.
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
import ui.clicks.MirroringClickListener

class MirroringTvTutorial : BaseRemoteActivity() {
    override fun updateUi() {

    }

     /**
      * Set in onCreate before any use; reading it earlier throws.
      */
     private lateinit var binding: CoordinatorButtonsBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.system_bars_color)
        // Inflated with no parent. The later cast needs this layout's root to be a
        // CoordinatorLayout.
        val view: View = layoutInflater.inflate(2131558441, null, false)

        // Every view of the layout must be present before the binding is created
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A null lookup throws a NullPointerException naming the resource, and a view of the wrong
        // type throws ClassCastException. This button and the ripple button are the only results
        // kept.
        val actionButton = a_2.s(view, 2131361849) as AppCompatButton? ?: throw missingView(2131361849)
        a_2.s(view, 2131361876) as LinearLayout? ?: throw missingView(2131361876)
        val rippleButton =
            a_2.s(view, 2131361946) as DynamicRippleImageButton? ?: throw missingView(2131361946)
        a_2.s(view, 2131362021) as DynamicRippleImageButton? ?: throw missingView(2131362021)
        a_2.s(view, 2131362032) as DynamicCornerLinearLayout? ?: throw missingView(2131362032)
        a_2.s(view, 2131362076) as TextView? ?: throw missingView(2131362076)
        a_2.s(view, 2131362719) as DynamicRippleImageButton? ?: throw missingView(2131362719)
        a_2.s(view, 2131362720) as LinearLayout? ?: throw missingView(2131362720)
        a_2.s(view, 2131362752) as PaddingAwareNestedScrollView? ?: throw missingView(2131362752)
        a_2.s(view, 2131362889) as LinearLayout? ?: throw missingView(2131362889)

        // Built only after every check passes, so a missing view stops onCreate before any content
        // is set.
        binding = CoordinatorButtonsBinding(view as CoordinatorLayout, actionButton, rippleButton)
        setContentView(binding.rootView)

        binding.rippleButton.setOnClickListener(MirroringClickListener(this, 0))
        binding.actionButton.setOnClickListener(MirroringClickListener(this, 1))
    }
}
