/*
 * Click handler for the tutorial start screen: mode 0 goes back, and every other mode opens
 * another screen through an explicit Intent built from the same activity.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity;
import ac.universal.tv.remote.activity.tutorial.AndroidTVRemote;
import ac.universal.tv.remote.activity.tutorial.CastingTutorialActivity;
import ac.universal.tv.remote.activity.tutorial.IRRemoteGuide;
import ac.universal.tv.remote.activity.tutorial.MirroringTvTutorial;
import ac.universal.tv.remote.activity.tutorial.RokuTvTutorial;
import ac.universal.tv.remote.activity.tutorial.TutorialFaqActivity;
import ac.universal.tv.remote.activity.tutorial.TutorialInitialActivity;

import android.content.Intent;
import android.view.View;

public final class TutorialNavClickListener implements View.OnClickListener {
    public final int mode;
    public final TutorialInitialActivity activity;

    /**
     * mode maps to the destination: 1 CastingTutorialActivity, 2 MirroringTvTutorial, 3
     * AndroidTVRemote, 4 TutorialFaqActivity, 5 IRRemoteGuide, 6 RokuTvTutorial, and any other
     * value RemoteFeedbackActivity.
     */
    public TutorialNavClickListener(TutorialInitialActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        TutorialInitialActivity screen = this.activity;
        // Every branch returns after a single action. Values outside 0 to 6, negative ones
        // included, fall to the default branch and open the feedback screen.
        switch (this.mode) {
            case 0:
                int i = TutorialInitialActivity.defaultIndex;
                screen.onBackPressed();
                return;
            case 1:
                int i2 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, CastingTutorialActivity.class));
                return;
            case 2:
                int i3 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, MirroringTvTutorial.class));
                return;
            case 3:
                int i4 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, AndroidTVRemote.class));
                return;
            case 4:
                int i5 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, TutorialFaqActivity.class));
                return;
            case 5:
                int i6 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, IRRemoteGuide.class));
                return;
            case 6:
                int i7 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, RokuTvTutorial.class));
                return;
            default:
                int i8 = TutorialInitialActivity.defaultIndex;
                screen.startActivity(new Intent(screen, RemoteFeedbackActivity.class));
                return;
        }
    }
}
