package app.binding

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom-sheet callback BottomSheetShowListener registers when the media dialog is shown. The
 * sheet is kept expanded by its behavior settings, so its state changes and slides need no reaction.
 */
class CommandClickListener : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
