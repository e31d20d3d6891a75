package ac.universal.tv.remote.connections.activity;

import java.util.TimerTask;

/**
 * TimerTask of the two search screens; kind fixes the type of target. 0 needs a SearchActivity, 1 a
 * SearchActivityCasting.
 */
public final class SearchTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    public SearchTimerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // run executes on the Timer thread, so UI work is posted with runOnUiThread.
                searchActivity.runOnUiThread(new SearchActionRunnable(11, searchActivity));
                return;
            case 1:
                SearchActivityCasting searchActivityCasting = (SearchActivityCasting) this.target;
                searchActivityCasting.runOnUiThread(new CastingRefreshRunnable(searchActivityCasting, 2));
                return;
        }
    }
}
