/*
 * Click handler that takes the AndroidTVRemote activity back by calling its onBackPressed.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.tutorial.AndroidTVRemote;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final int mode;
    public final AndroidTVRemote remote;

    /**
     * mode picks a branch in onClick, but mode 0 and every other value do the same thing.
     */
    public BackPressClickListener(AndroidTVRemote remote2, int i) {
        this.mode = i;
        this.remote = remote2;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.remote;
        // No branch keeps any state, so each click triggers its own back press.
        switch (this.mode) {
            case 0:
                int i = AndroidTVRemote.DEFAULT_POSITION;
                activity.onBackPressed();
                return;
            default:
                int i2 = AndroidTVRemote.DEFAULT_POSITION;
                activity.onBackPressed();
                return;
        }
    }
}
