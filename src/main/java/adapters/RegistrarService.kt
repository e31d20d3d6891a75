package adapters

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener on a queue row's drag handle: a press starts dragging that row through the
 * adapter's ItemTouchHelper.
 */
class RegistrarService(private val adapter: QueueListAdapter, private val holder: QueueViewHolder) :
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.dragHelper.startDrag(holder)
        }
        return false
    }
}
