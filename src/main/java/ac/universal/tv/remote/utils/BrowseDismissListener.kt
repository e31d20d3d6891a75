package ac.universal.tv.remote.utils

import ac.universal.tv.remote.activity.browsemedia.WebHistoryAction
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Passes the recorded choice to [action] when the dialog is dismissed.
 */
class BrowseDismissListener(
	private val action: WebHistoryAction,
	private val result: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		// The flag is read at dismiss time, so it reflects whatever a button set first.
		action.invoke(result.element)
	}
}
