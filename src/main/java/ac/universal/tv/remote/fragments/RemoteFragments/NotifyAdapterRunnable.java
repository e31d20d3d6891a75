/*
 * Refreshes the last row of a remote fragment's adapter when either stored value is zero, with the
 * fragment type picked by caseIndex: 0 for LG, 1 for RemoteFragment, any other value for Samsung.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import app.remote.ui.RemoteControlFragment;

public final class NotifyAdapterRunnable implements Runnable {
    public final int caseIndex;
    public final int firstValue;
    public final int secondValue;
    public final RemoteControlFragment fragment;

    public NotifyAdapterRunnable(
            final int newProgress,
            final int oldProgress,
            final RemoteControlFragment fragment,
            final int caseIndex) {
        this.caseIndex = caseIndex;
        // The constructor's newProgress is stored as firstValue and oldProgress as secondValue.
        this.firstValue = newProgress;
        this.secondValue = oldProgress;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RemoteControlFragment fragment = this.fragment;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        switch (caseIndex) {
            default:
                // Example: with firstValue 0, secondValue 40 and an adapter of 5 items, position 4
                // is notified; with 30 and 40, nothing is notified. The cast throws
                // ClassCastException if the fragment is not the matching type.
                if (firstValue == 0 || secondValue == 0) {
                    SamsungRemoteFragment samsungFragment = (SamsungRemoteFragment) fragment;
                    samsungFragment.getAdapter().notifyItemChanged(samsungFragment.getAdapter().getItemCount() - 1);
                }
                return;

            case 1:
                if (firstValue == 0 || secondValue == 0) {
                    RemoteFragment remoteFragment = (RemoteFragment) fragment;
                    remoteFragment.getAdapter().notifyItemChanged(remoteFragment.getAdapter().getItemCount() - 1);
                }
                return;

            case 0:
                if (firstValue == 0 || secondValue == 0) {
                    LGRemoteFragment lgFragment = (LGRemoteFragment) fragment;
                    lgFragment.getAdapter().notifyItemChanged(lgFragment.getAdapter().getItemCount() - 1);
                }
        }
    }

}
