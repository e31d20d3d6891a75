/*
 * Click handler that takes the CastingTutorialActivity back by calling its onBackPressed.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.tutorial.CastingTutorialActivity;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class CastingBackClickListener implements View.OnClickListener {
    public final int mode;
    public final CastingTutorialActivity activity;

    /**
     * mode chooses the branch in onClick; case 0 and the default branch both make the same call.
     */
    public CastingBackClickListener(CastingTutorialActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity screen = this.activity;
        // Nothing is stored between clicks, so each click triggers one separate back press.
        switch (this.mode) {
            case 0:
                int i = CastingTutorialActivity.DEFAULT_POSITION;
                screen.onBackPressed();
                return;
            default:
                int i2 = CastingTutorialActivity.DEFAULT_POSITION;
                screen.onBackPressed();
                return;
        }
    }
}
