/*
 * Click handler for RemoteActivity whose action is fixed by kind at construction. Kind 0 opens
 * PremiumActivity. Kinds 1 and 2 read the shared RemoteState and either offer to disconnect or
 * start a new device search. Any other kind opens TutorialInitialActivity.
 */
package ac.universal.tv.remote.activity.wifiremotebrand;

import ac.universal.tv.remote.activity.billing.PremiumActivity;
import ac.universal.tv.remote.activity.tutorial.TutorialInitialActivity;

import android.content.Intent;
import android.view.View;

import app.remote2.RemoteState;


public final class RemoteBrandClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; every value other than 0, 1 and 2 routes to the tutorial
     * screen.
     */
    public final int kind;
    public final RemoteActivity activity;

    public RemoteBrandClickListener(RemoteActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RemoteActivity context = this.activity;
                context.startActivity(new Intent(context, (Class<?>) PremiumActivity.class));
                return;
            case 1:
                RemoteActivity remoteActivity = this.activity;
                RemoteState.Companion remoteCompanion = RemoteState.Companion;
                // isConnected is set true by a successful connection or pairing in SearchDeviceListener.
                // While it is set, a click offers to disconnect instead of starting a new search.
                boolean connected = remoteCompanion.getInstance(remoteActivity).isConnected;
                if (connected) {
                    remoteActivity.showDisconnectDialog();
                    return;
                } else {
                    // The shared RemoteState is reset before openSearch is called, so the search
                    // starts from that reset state.
                    remoteCompanion.getInstance(remoteActivity).reset();
                    remoteActivity.openSearch("RemoteActivity");
                    return;
                }
            // Kind 2 runs exactly the same connect-or-disconnect logic as kind 1.
            case 2:
                RemoteActivity remoteActivity2 = this.activity;
                RemoteState.Companion remoteCompanion2 = RemoteState.Companion;
                boolean connected2 = remoteCompanion2.getInstance(remoteActivity2).isConnected;
                if (connected2) {
                    remoteActivity2.showDisconnectDialog();
                    return;
                } else {
                    remoteCompanion2.getInstance(remoteActivity2).reset();
                    remoteActivity2.openSearch("RemoteActivity");
                    return;
                }
            default:
                // Covers every kind other than 0, 1 and 2; for example, kind 3 or -1 opens the
                // tutorial.
                RemoteActivity context4 = this.activity;
                context4.startActivity(new Intent(context4, (Class<?>) TutorialInitialActivity.class));
                return;
        }
    }
}
