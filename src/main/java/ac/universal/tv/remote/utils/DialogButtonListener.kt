/*
 * Records a button's choice in a shared BooleanRef, false for type 0 and true for any other type,
 * then cancels the dialog.
 */
package ac.universal.tv.remote.utils

import android.view.View
import androidx.appcompat.app.AlertDialog as AppDialog
import kotlin.jvm.internal.Ref

class DialogButtonListener(
	private val result: Ref.BooleanRef,
	private val dialog: AppDialog,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View?) =
		when (type) {
			0 -> {
				// Set before cancel, so a dismiss listener reading the ref sees this choice.
				result.element=false
				dialog.cancel()
			}
			else -> {
				result.element=true
				dialog.cancel()
			}
		}
}
