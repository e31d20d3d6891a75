/*
 * Looks up a locale row's views once when the row is inflated, so each bind in LocaleAdapter
 * reuses them.
 */
package locale

import ac.universal.tv.remote.R
import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout
import ac.universal.tv.remote.decoration.ripple.DynamicRippleLinearLayout
import ac.universal.tv.remote.decoration.views.CustomRadioButton
import android.view.View
import android.widget.TextView
import j2.IndexHolder

class LocaleViewHolder(adapter: LocaleAdapter, itemView: View) : IndexHolder(itemView) {
    val radioButton: CustomRadioButton = itemView.findViewById(R.id.radioButton)
    val languageText: TextView = itemView.findViewById(R.id.languageText)
    /**
     * rowRoot and row_root are separate ids, one for the ripple row and one for the corner
     * container.
     */
    val rippleRow: DynamicRippleLinearLayout = itemView.findViewById(
        R.id.rowRoot)
    val cornerContainer: DynamicCornerLinearLayout = itemView.findViewById(R.id.row_root)
}
