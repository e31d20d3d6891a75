package ac.universal.tv.remote.activity.wifiremotebrand;

import app.text.ActivityViews;
import app.remote2.RemoteState;

import androidx.databinding.r_2;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.t_2;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * FlowCollector shared by unrelated collectors. kind fixes what target is cast to: 0 needs a
 * RemoteActivity, 1 an r_2, and any other value a DataStoreImpl. The emitted value is never read.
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
                RemoteActivity.Companion companion = RemoteActivity.Companion;
                remoteActivity.updateViews();
                ActivityViews activityViews = remoteActivity.binding;
                // Posting to the pager runs FragmentSetupRunnable on a later pass of the main
                // loop, not inside emit.
                if (activityViews != null) {
                    ActivityViews activityViews2 = activityViews;
                    ((ViewPager2) activityViews2.pager).post(new FragmentSetupRunnable(remoteActivity, 1));
                }
                RemoteState.Companion remoteCompanion = RemoteState.Companion;
                // muted is the flag a successful connection sets, so mode 2 is applied only while
                // a device is connected.
                if (remoteCompanion.getInstance(remoteActivity).muted) {
                    remoteActivity.getConnectionManager().setMode(2);
                    break;
                }
                break;
            case 1:
                r_2 holder = (r_2) this.target;
                if (holder.a.get() != null) {
                    throw new ClassCastException();
                }
                break;
            default:
                DataStoreImpl dataStore = (DataStoreImpl) this.target;
                if (!(dataStore.h.a() instanceof t_2)) {
                    // Returning COROUTINE_SUSPENDED suspends the caller until DataStoreImpl.e
                    // resumes the continuation. Any other result completes the emit as Unit.
                    Object e = DataStoreImpl.e(dataStore, true, continuation);
                    return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : obj2;
                }
                break;
        }
        return obj2;
    }
}
