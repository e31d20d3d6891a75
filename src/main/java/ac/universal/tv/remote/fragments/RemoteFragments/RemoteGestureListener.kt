/*
 * Turns tap and swipe gestures on a remote's touch surface into select and direction key presses
 * for one of four remote fragments, chosen by gestureKind: 0 Hisense, 1 Panasonic, 2 Roku, and any
 * other value Sony. onTouch feeds raw events into the inherited gestureDetector, and the
 * overridden onSelect, onUp, onDown, onLeft and onRight callbacks each re-cast the fragment and
 * send one key. Every callback first checks that the fragment's swipe surface is visible, so the
 * fragment's own swipe mode decides whether a gesture has any effect. Repeat is always false, so
 * gestures never send long presses.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.remote.key.NrcDownOnOffKey
import app.remote.key.NrcEnterOnOffKey
import app.remote.key.NrcLeftOnOffKey
import app.remote.key.NrcRightOnOffKey
import app.remote.key.NrcUpOnOffKey
import app.remote.ui.RemoteControlFragment
import gesture.SwipeGestureListener
import ac.universal.tv.remote.widget.KeyDown
import ac.universal.tv.remote.widget.KeyLeft
import ac.universal.tv.remote.widget.KeyOk
import ac.universal.tv.remote.widget.KeyRight
import ac.universal.tv.remote.widget.KeyUp
import com.calvavex.ecp.core.KeyPressKeyValues

// gestureKind selects which remote fragment the swipe gestures are forwarded to
class RemoteGestureListener(
    private val fragment: RemoteControlFragment,
    context: Context,
    private val gestureKind: Int,
) : SwipeGestureListener(context) {
    /**
     * A tap maps to each vendor's confirm key: KeyOk for kind 0, NrcEnterOnOffKey for kind 1,
     * SELECT for kind 2, and the string "DpadCenter" otherwise.
     */
    override fun onSelect() {
        when (gestureKind) {
            0 -> {
                val f = fragment as HiSenseRemoteFragment
                // When setSwipeMode(false) has hidden the divider, the gesture is dropped with no
                // feedback and no command.
                if (f.binding.divider.visibility == View.VISIBLE) f.sendCommand(f.binding.divider, KeyOk, false)
            }
            1 -> {
                val f = fragment as PanasonicRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendPanasonicCommands(f.binding.divider, NrcEnterOnOffKey, false)
            }
            // The kind 2 fragment checks touchpad instead of divider and sends through
            // performKeypress, which takes no view and no repeat flag.
            2 -> {
                val f = fragment as RokuRemoteFragment
                if (f.binding.touchpad.visibility == View.VISIBLE) f.performKeypress(KeyPressKeyValues.SELECT)
            }
            else -> {
                // The Sony method takes the key string first and the view second, the reverse of
                // the Hisense and Panasonic calls.
                val f = fragment as SonyRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendSonyCommands("DpadCenter", f.binding.divider, false)
            }
        }
    }

    /**
     * Down swipe: KeyDown, NrcDownOnOffKey, DOWN or "Down" depending on the kind, each passing the
     * surface view as the haptic source where the method takes one.
     */
    override fun onDown() {
        when (gestureKind) {
            0 -> {
                val f = fragment as HiSenseRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendCommand(f.binding.divider, KeyDown, false)
            }
            1 -> {
                val f = fragment as PanasonicRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendPanasonicCommands(f.binding.divider, NrcDownOnOffKey, false)
            }
            2 -> {
                val f = fragment as RokuRemoteFragment
                if (f.binding.touchpad.visibility == View.VISIBLE) f.performKeypress(KeyPressKeyValues.DOWN)
            }
            else -> {
                val f = fragment as SonyRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendSonyCommands("Down", f.binding.divider, false)
            }
        }
    }

    /**
     * Left swipe, sent with the same visibility guard: KeyLeft, NrcLeftOnOffKey, LEFT or "Left".
     */
    override fun onLeft() {
        when (gestureKind) {
            0 -> {
                val f = fragment as HiSenseRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendCommand(f.binding.divider, KeyLeft, false)
            }
            1 -> {
                val f = fragment as PanasonicRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendPanasonicCommands(f.binding.divider, NrcLeftOnOffKey, false)
            }
            2 -> {
                val f = fragment as RokuRemoteFragment
                if (f.binding.touchpad.visibility == View.VISIBLE) f.performKeypress(KeyPressKeyValues.LEFT)
            }
            else -> {
                val f = fragment as SonyRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendSonyCommands("Left", f.binding.divider, false)
            }
        }
    }

    /**
     * Right swipe, sent with the same visibility guard: KeyRight, NrcRightOnOffKey, RIGHT or
     * "Right".
     */
    override fun onRight() {
        when (gestureKind) {
            0 -> {
                val f = fragment as HiSenseRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendCommand(f.binding.divider, KeyRight, false)
            }
            1 -> {
                val f = fragment as PanasonicRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendPanasonicCommands(f.binding.divider, NrcRightOnOffKey, false)
            }
            2 -> {
                val f = fragment as RokuRemoteFragment
                if (f.binding.touchpad.visibility == View.VISIBLE) f.performKeypress(KeyPressKeyValues.RIGHT)
            }
            else -> {
                val f = fragment as SonyRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendSonyCommands("Right", f.binding.divider, false)
            }
        }
    }

    /**
     * Up swipe: KeyUp, NrcUpOnOffKey, UP or "Up". A fragment that does not match gestureKind
     * throws ClassCastException here, as in every handler.
     */
    override fun onUp() {
        when (gestureKind) {
            0 -> {
                val f = fragment as HiSenseRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendCommand(f.binding.divider, KeyUp, false)
            }
            1 -> {
                val f = fragment as PanasonicRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendPanasonicCommands(f.binding.divider, NrcUpOnOffKey, false)
            }
            2 -> {
                val f = fragment as RokuRemoteFragment
                if (f.binding.touchpad.visibility == View.VISIBLE) f.performKeypress(KeyPressKeyValues.UP)
            }
            else -> {
                val f = fragment as SonyRemoteFragment
                if (f.binding.divider.visibility == View.VISIBLE) f.sendSonyCommands("Up", f.binding.divider, false)
            }
        }
    }

    /**
     * Each event asks the surface's parent not to intercept touches, so a scrolling container
     * cannot take over a swipe midway. The return value tells the view whether the event was
     * consumed: false for a null event, otherwise whatever the detector reports.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean = when (gestureKind) {
        0 -> {
            (fragment as HiSenseRemoteFragment).binding.divider.parent.requestDisallowInterceptTouchEvent(true)
            event != null && gestureDetector.onTouchEvent(event)
        }
        1 -> {
            (fragment as PanasonicRemoteFragment).binding.divider.parent.requestDisallowInterceptTouchEvent(true)
            event != null && gestureDetector.onTouchEvent(event)
        }
        2 -> {
            (fragment as RokuRemoteFragment).binding.touchpad.parent.requestDisallowInterceptTouchEvent(true)
            // Kind 2 locks the touchpad's parent instead of a divider's, matching the view its
            // callbacks check.
            event != null && gestureDetector.onTouchEvent(event)
        }
        else -> {
            (fragment as SonyRemoteFragment).binding.divider.parent.requestDisallowInterceptTouchEvent(true)
            event != null && gestureDetector.onTouchEvent(event)
        }
    }
}
