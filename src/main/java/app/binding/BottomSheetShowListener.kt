/*
 * When the dialog is shown, pins its bottom sheet to a single fixed height. The design peek-height
 * dimension, or 600 px if the fragment has no context, becomes both the sheet's layout height and
 * its peek height. The sheet is then expanded, with hiding and dragging turned off.
 */
package app.binding

import ac.universal.tv.remote.R
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val dialog: MediaPlayerDialogFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog1: DialogInterface?) {

        // Assumes the shown dialog is a BottomSheetDialog; the !! below throws if its view has no
        // design_bottom_sheet frame.
        val bottomSheet =
            (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)


        val  designBottomSheetHeight = dialog.context?.resources?.getDimensionPixelSize( R.dimen.design_bottom_sheet_peek_height )?: 600

        bottomSheet.layoutParams.height = designBottomSheetHeight
        bottomSheet.requestLayout()
        bottomSheet.isNestedScrollingEnabled = false

        behavior.apply {
            peekHeight = designBottomSheetHeight
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
            isDraggable = false
        }

        val layout = BottomSheetBehavior.from(bottomSheet)
        val callback = CommandClickListener()
        // Register the callback only once
        layout.addBottomSheetCallback(callback)
    }
}
