/*
 * Turns swipe and tap callbacks from SwipeGestureListener into D-pad key codes for the remote
 * fragment. Each direction and select sends its key through sendKeyWithHaptic, passing the
 * binding's divider view, and only when that divider is visible. onTouch feeds raw touch events to
 * the inherited gestureDetector, which recognises the gesture and calls back into these methods.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import gesture.SwipeGestureListener;

import com.example.myapplication.kunal52.remote.Remotemessage;

/**
 * Converts gestures reported by SwipeGestureListener into D-pad key codes. Each one is sent through
 * the fragment's sendKeyWithHaptic with dpadLayout as the view.
 */
public final class DpadGestureListener extends SwipeGestureListener {
    public final RemoteFragment fragment;

    public DpadGestureListener(RemoteFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onUp() {
        // getVisibility() == 0 is View.VISIBLE; when the divider is INVISIBLE or GONE, the gesture
        // is dropped and no key is sent.
        if (fragment.getBinding().divider.getVisibility() == 0) {
            fragment.sendKeyWithHaptic(fragment.getBinding().divider, Remotemessage.RemoteKeyCode.KEYCODE_DPAD_UP, true);
        }

    }

    @Override
    public final void onDown() {
        if (fragment.getBinding().divider.getVisibility() == 0) {
            fragment.sendKeyWithHaptic(fragment.getBinding().divider, Remotemessage.RemoteKeyCode.KEYCODE_DPAD_DOWN, true);
        }

    }

    @Override
    public final void onRight() {
        if (fragment.getBinding().divider.getVisibility() == 0) {
            fragment.sendKeyWithHaptic(fragment.getBinding().divider, Remotemessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT, true);
        }

    }

    @Override
    public final void onSelect() {
        if (fragment.getBinding().divider.getVisibility() == 0) {
            fragment.sendKeyWithHaptic(fragment.getBinding().divider, Remotemessage.RemoteKeyCode.KEYCODE_DPAD_CENTER, true);
        }

    }

    @Override
    public final void onLeft() {
        if (fragment.getBinding().divider.getVisibility() == 0) {
            fragment.sendKeyWithHaptic(fragment.getBinding().divider, Remotemessage.RemoteKeyCode.KEYCODE_DPAD_LEFT, true);
        }

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // keep the parent from stealing swipes on the d-pad
        fragment.getBinding().divider.getParent().requestDisallowInterceptTouchEvent(true);
        // A null event returns false; otherwise the detector's result tells Android whether the
        // touch was consumed.
        return event != null && gestureDetector.onTouchEvent(event);
    }

}
