/*
 * Image button that turns the end of a long press into a single key press sent through a Roku
 * remote fragment. The constructor registers its own SearchClickListener with the base view, while
 * listeners passed in later are only stored in clickListener. performLongClick stamps
 * pressStartTime and posts repeatRunnable. A touch release or a DPAD center/Enter key-up then
 * removes that pending post and, if the stamp is nonzero, calls fireRepeat once and clears the
 * stamp. fireRepeat does nothing until repeatAction is assigned.
 */
package ac.universal.tv.remote.utils.viewutils;

import dialogs.SearchDialog;

import app.compat.DispatchRunnable;

import listeners.SearchClickListener;

import androidx.appcompat.widget.AppCompatImageButton;

import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.calvavex.ecp.core.KeyPressKeyValues;


// Button that, once a long press on touch or on DPAD center/Enter ends, fires its repeat action.
public class RepeatingImageButton extends AppCompatImageButton {

      public static final int DEFAULT_FLAG = 0;

    public View.OnClickListener clickListener;  // listener handed to setOnClickListener
    public SearchDialog repeatAction;  // sends the key press to the remote fragment
    public final DispatchRunnable repeatRunnable =  // posted on long click
        new DispatchRunnable(this, 3);

    public RepeatingImageButton(Context context) {
        this(context, null);
    }

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RepeatingImageButton(
            final Context context,
            AttributeSet attrs,
            int defStyle
    ) {
        super(context, attrs, defStyle);
        // Focus lets DPAD key events reach this view, and long-clickable lets the base view detect
        // the long press that leads to performLongClick.
        setFocusable(true);
        setLongClickable(true);
        // Goes straight to super because the override below only stores listeners; this is the
        // listener the view actually calls on click.
        super.setOnClickListener(new SearchClickListener(this, 2));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Drops a repeatRunnable post that has not run yet, so nothing queued runs after the
            // finger lifts.
            removeCallbacks(repeatRunnable);
            if (pressStartTime != 0L) {
                // release after a long press fires the action once
                fireRepeat(true);
                pressStartTime = 0L;
            }
        }
        return super.onTouchEvent(event);
    }

    public long pressStartTime;  // SystemClock.elapsedRealtime() at long press, 0 when not held
    public long repeatDelay = 500L;

    public final void fireRepeat(boolean flag) {
        SystemClock.elapsedRealtime();
        // The fragment and key are cast, so repeatAction must carry a RokuRemoteFragment and a
        // KeyPressKeyValues or the call throws.
        if (this.repeatAction != null) {
            SearchDialog action = this.repeatAction;
            ((RokuRemoteFragment) action.fragment).performKeypress((KeyPressKeyValues) action.key);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Super still runs so the base view's pressed state and long-press timing apply to
            // these keys, and returning true keeps the event from going further.
            super.onKeyDown(keyCode, event);
            return true;  // consumed the key
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER) {
            removeCallbacks(repeatRunnable);
            if (pressStartTime != 0) {
                // key released after a long press; fire the action once
                this.fireRepeat(true);
                pressStartTime = 0;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean performLongClick() {
        // A nonzero stamp is what both release handlers test before firing; they reset it to 0
        // afterwards.
        pressStartTime = SystemClock.elapsedRealtime();
        post(repeatRunnable);
        return true;  // consumed
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is not attached to the view, so it replaces nothing; the constructor's
        // SearchClickListener stays in effect.
        clickListener = listener;
    }
}
