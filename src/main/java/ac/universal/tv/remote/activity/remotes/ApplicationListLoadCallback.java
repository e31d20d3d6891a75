package ac.universal.tv.remote.activity.remotes;

import java.util.List;

import ac.universal.tv.remote.viewmodel.Attachment;
import kotlin.Unit;

import functions.ResultCallback;

/**
 * The argument must be a List of stored apps or the cast throws.
 */
public final class ApplicationListLoadCallback implements ResultCallback {
    public final ApplicationListActivity activity;

    public ApplicationListLoadCallback(ApplicationListActivity applicationListActivity) {
        this.activity = applicationListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // Each stored app's specialId is selected again in the grid, as the screen's own observer does.
        for (Object item : list) {
            this.activity.getAdapter().toggleSelection(((Attachment.Data) item).getSpecialId());
        }
        return Unit.INSTANCE;
    }
}
