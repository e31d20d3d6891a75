/*
 * Click handler that takes the MirroringTvTutorial activity back, in one of two ways chosen by
 * mode.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.tutorial.MirroringTvTutorial;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class MirroringClickListener implements View.OnClickListener {
    public final int mode;
    public final MirroringTvTutorial tutorial;

    /**
     * mode 0 calls onBackPressed on the activity; any other value takes the dispatcher branch.
     */
    public MirroringClickListener(MirroringTvTutorial tutorial2, int i) {
        this.mode = i;
        this.tutorial = tutorial2;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.tutorial;
        switch (this.mode) {
            case 0:
                int i = MirroringTvTutorial.DEFAULT_POSITION;
                activity.onBackPressed();
                return;
            default:
                int i2 = MirroringTvTutorial.DEFAULT_POSITION;
                // Calls the activity's OnBackPressedDispatcher directly instead of the activity's
                // own onBackPressed method.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
