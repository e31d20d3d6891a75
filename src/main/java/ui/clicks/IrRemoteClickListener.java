/*
 * Click handler for the IRRemoteGuide screen that either toggles a header and guide button pair or
 * goes back, depending on mode.
 */
package ui.clicks;

import ac.universal.tv.remote.activity.tutorial.IRRemoteGuide;

import android.view.View;

public final class IrRemoteClickListener implements View.OnClickListener {
    public final int mode;
    public final IRRemoteGuide guide;

    /**
     * Modes 0 and 2 share one action, 1 and 3 share another, and any other value goes back.
     */
    public IrRemoteClickListener(IRRemoteGuide guide2, int i) {
        this.mode = i;
        this.guide = guide2;
    }

    @Override
    public final void onClick(View v) {
        IRRemoteGuide guideActivity = this.guide;
        switch (this.mode) {
            case 0:
                int i = IRRemoteGuide.defaultIndex;
                // Passes the first header together with the third guide button to
                // toggleVisibility; case 2 repeats exactly this call.
                IRRemoteGuide.toggleVisibility(guideActivity.getBinding().firstHeader, guideActivity.getBinding().thirdGuideButton);
                return;
            case 1:
                int i2 = IRRemoteGuide.defaultIndex;
                // Pairs the second header with the fourth guide button; case 3 repeats this call.
                IRRemoteGuide.toggleVisibility(guideActivity.getBinding().secondHeader, guideActivity.getBinding().fourthGuideButton);
                return;
            case 2:
                int i3 = IRRemoteGuide.defaultIndex;
                IRRemoteGuide.toggleVisibility(guideActivity.getBinding().firstHeader, guideActivity.getBinding().thirdGuideButton);
                return;
            case 3:
                int i4 = IRRemoteGuide.defaultIndex;
                IRRemoteGuide.toggleVisibility(guideActivity.getBinding().secondHeader, guideActivity.getBinding().fourthGuideButton);
                return;
            default:
                int i5 = IRRemoteGuide.defaultIndex;
                guideActivity.onBackPressed();
                return;
        }
    }
}
