package ac.universal.tv.remote.activity.remotes;

import java.util.List;

import functions.ResultCallback;

/**
 * The argument must be a List or the cast throws; the list is passed on unchanged.
 */
public final class ApplicationListLoadCallback implements ResultCallback {
    public final ApplicationListActivity activity;

    public ApplicationListLoadCallback(ApplicationListActivity applicationListActivity) {
        this.activity = applicationListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return ApplicationListActivity$onCreate$3.onListReceived(this.activity, list);
    }
}
