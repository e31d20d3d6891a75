/*
 * Click listener for a SamsungRemoteFragment button: the type given at construction picks a
 * command number, and each click gives haptic feedback on the clicked view and then hands a new
 * SamsungRemoteCommand, built from the fragment and that number, to ThreadUtils.runOnMainThread.
 * The listener keeps no state beyond its two final fields, so one instance can serve repeated
 * clicks, and every click builds a fresh command object.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.os.Handler;
import android.view.View;

import ac.universal.tv.remote.utils.ThreadUtils;

public final class SamsungKeyClickListener implements View.OnClickListener {
    /**
     * Types 0 to 16 each have their own case; every other value, including 17, negatives and
     * anything larger, falls to the default case.
     */
    public final int type;
    public final SamsungRemoteFragment fragment;

    public SamsungKeyClickListener(SamsungRemoteFragment samsungRemoteFragment, int i) {
        this.type = i;
        this.fragment = samsungRemoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        int i = this.type;
        final SamsungRemoteFragment samsungRemoteFragment = this.fragment;
        // The table is one-to-one: types 0 to 16 and the default send commands 6, 16, 5, 9, 0, 8,
        // 15, 11, 14, 12, 3, 10, 7, 1, 4, 13, 17 and 2, which are the numbers 0 to 17 each used
        // exactly once, so changing one entry's number makes two types share a command unless
        // another entry changes too.
        switch (i) {
            case 0:
                // The view is used without a null check, so every case here needs onClick to
                // receive a non-null view.
                view.performHapticFeedback(1);
                Handler mainHandler = ThreadUtils.mainHandler;
                // Example: a listener built with type 0 sends command 6; the command object is
                // constructed here on the clicking thread, and only its execution goes through
                // runOnMainThread.
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 6));
                return;
            case 1:
                view.performHapticFeedback(1);
                Handler mainHandler2 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 16));
                return;
            case 2:
                view.performHapticFeedback(1);
                Handler mainHandler3 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 5));
                return;
            case 3:
                view.performHapticFeedback(1);
                Handler mainHandler4 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 9));
                return;
            case 4:
                view.performHapticFeedback(1);
                Handler mainHandler5 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 0));
                return;
            case 5:
                view.performHapticFeedback(1);
                Handler mainHandler6 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 8));
                return;
            case 6:
                view.performHapticFeedback(1);
                Handler mainHandler7 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 15));
                return;
            case 7:
                view.performHapticFeedback(1);
                Handler mainHandler8 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 11));
                return;
            case 8:
                view.performHapticFeedback(1);
                Handler mainHandler9 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 14));
                return;
            case 9:
                view.performHapticFeedback(1);
                Handler mainHandler10 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 12));
                return;
            case 10:
                view.performHapticFeedback(1);
                Handler mainHandler11 = ThreadUtils.mainHandler;
                // Type 10 sends command 3 while type 3 sends 9, so a type and its command number
                // are generally different values.
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 3));
                return;
            case 11:
                view.performHapticFeedback(1);
                Handler mainHandler12 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 10));
                return;
            case 12:
                view.performHapticFeedback(1);
                Handler mainHandler13 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 7));
                return;
            case 13:
                view.performHapticFeedback(1);
                Handler mainHandler14 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 1));
                return;
            case 14:
                view.performHapticFeedback(1);
                Handler mainHandler15 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 4));
                return;
            case 15:
                view.performHapticFeedback(1);
                Handler mainHandler16 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 13));
                return;
            case 16:
                view.performHapticFeedback(1);
                Handler mainHandler17 = ThreadUtils.mainHandler;
                // Type 16 sends 17, the largest command number and the only one above 16.
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 17));
                return;
            // Reached for type 17 and every unlisted value, e.g. -1 or 99, all sending command 2,
            // so an unexpected type still produces a command instead of an error.
            default:
                view.performHapticFeedback(1);
                Handler mainHandler18 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new SamsungRemoteCommand(samsungRemoteFragment, 2));
                return;
        }
    }
}
