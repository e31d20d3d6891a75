/*
 * Handles clicks on NumericPadFragment's pad buttons. Each of the ten branches plays haptic
 * feedback on the clicked view and then passes ThreadUtils.runOnMainThread a RemoteCommandRunnable
 * for the fragment, carrying a command code. The button id fixed at construction picks the code
 * through a fixed permutation of 0 to 9, not an identity map.
 */
package ac.universal.tv.remote.fragments.navigationfragments;

import android.os.Handler;
import android.view.View;

import ac.universal.tv.remote.utils.ThreadUtils;

public final class NavButtonClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 8 have their own codes; any other value, negatives included, falls to the default
     * and sends 5.
     */
    public final int buttonId;
    public final NumericPadFragment fragment;

    public NavButtonClickListener(NumericPadFragment numericPadFragment, int i) {
        this.buttonId = i;
        this.fragment = numericPadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NumericPadFragment numericPadFragment = this.fragment;
        // Mapping from buttonId to code: 0→1, 1→9, 2→4, 3→2, 4→7, 5→6, 6→3, 7→0, 8→8, others→5.
        // The codes are not computed from the id, so changing one pair means editing only that
        // case.
        switch (this.buttonId) {
            case 0:
                // Feedback is requested on the clicked view before the command is handed off, so
                // the tap is felt whatever happens to the command afterwards.
                view.performHapticFeedback(1);
                Handler handler = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 1));
                break;
            case 1:
                view.performHapticFeedback(1);
                Handler handler2 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 9));
                break;
            case 2:
                view.performHapticFeedback(1);
                Handler handler3 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 4));
                break;
            case 3:
                view.performHapticFeedback(1);
                Handler handler4 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 2));
                break;
            case 4:
                view.performHapticFeedback(1);
                Handler handler5 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 7));
                break;
            case 5:
                view.performHapticFeedback(1);
                Handler handler6 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 6));
                break;
            case 6:
                view.performHapticFeedback(1);
                Handler handler7 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 3));
                break;
            case 7:
                view.performHapticFeedback(1);
                Handler handler8 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 0));
                break;
            case 8:
                view.performHapticFeedback(1);
                Handler handler9 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 8));
                break;
            default:
                view.performHapticFeedback(1);
                Handler handler10 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new RemoteCommandRunnable(numericPadFragment, 5));
                break;
        }
    }
}
