/*
 * Each member forwards to a single platform member for accessibility nodes, text line height or
 * back-gesture events, giving callers one place to reach them. The object keeps no state.
 */
package app.compat

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object PlatformCompat {
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? {
        return info.containerTitle
    }

    fun isDataSensitive(info: AccessibilityNodeInfo): Boolean {
        return info.isAccessibilityDataSensitive
    }

    /**
     * unit takes a TypedValue complex unit constant, for example COMPLEX_UNIT_SP.
     */
    fun setTextLineHeight(view: TextView, unit: Int, lineHeight: Float) {
        view.setLineHeight(unit, lineHeight)
    }

    fun getBackEventProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    /**
     * Returns the raw edge constant from the BackEvent.
     */
    fun getBackEventSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun getBackEventTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun getBackEventTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }

    /**
     * Fills the caller's rect in place and returns nothing.
     */
    fun readBoundsInWindow(accessibilityNodeInfo: AccessibilityNodeInfo, rect: Rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect)
    }
}
