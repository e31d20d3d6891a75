package ac.universal.tv.remote.activity.wifiremotebrand;

import app.binding2.RemoteHubBinding;
import app.remote2.RemoteState;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * FlowCollector for RemoteActivity's shared events (kind 0; target is the RemoteActivity). The
 * emitted value is never read.
 */
public final class RemoteFlowCollector implements FlowCollector {
    public final int kind;
    public final Object target;

    public RemoteFlowCollector(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object obj2 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                RemoteActivity remoteActivity = (RemoteActivity) this.target;
                remoteActivity.updateViews();
                RemoteHubBinding activityViews = remoteActivity.binding;
                // Posting to the pager runs FragmentSetupRunnable on a later pass of the main
                // loop, not inside emit.
                if (activityViews != null) {
                    RemoteHubBinding activityViews2 = activityViews;
                    ((ViewPager2) activityViews2.viewPager).post(new FragmentSetupRunnable(remoteActivity, 1));
                }
                RemoteState.Companion remoteCompanion = RemoteState.Companion;
                // isConnected is the flag a successful connection sets, so mode 2 is applied only while
                // a device is connected.
                if (remoteCompanion.getInstance(remoteActivity).isConnected) {
                    remoteActivity.getConnectionManager().state = 2;
                    break;
                }
                break;
        }
        return obj2;
    }
}
