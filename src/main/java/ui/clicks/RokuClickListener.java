/*
 * Click handler that takes the RokuTvTutorial activity back, in one of two ways chosen by mode.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.tutorial.RokuTvTutorial;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class RokuClickListener implements View.OnClickListener {
    public final int mode;
    public final RokuTvTutorial tutorial;

    /**
     * mode 0 calls the activity's onBackPressed; any other value takes the dispatcher branch.
     */
    public RokuClickListener(RokuTvTutorial tutorial2, int i) {
        this.mode = i;
        this.tutorial = tutorial2;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.tutorial;
        switch (this.mode) {
            case 0:
                int i = RokuTvTutorial.defaultIndex;
                activity.onBackPressed();
                return;
            default:
                int i2 = RokuTvTutorial.defaultIndex;
                // Calls the OnBackPressedDispatcher directly instead of going through the
                // activity's onBackPressed.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
