/*
 * Maps an integer passed to this result callback onto a page of the RemoteActivity's ViewPager2.
 * Values 0 to 3 select that page, any other value does nothing, and every call returns Unit. The
 * pager is looked up through the activity's binding on each call, so a null binding turns the call
 * into a no-op.
 */
package ac.universal.tv.remote.activity.wifiremotebrand;

import app.binding2.RemoteHubBinding;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;

import functions.ResultCallback;

public final class PageSelectorCallback implements ResultCallback {
    public final RemoteActivity activity;

    public PageSelectorCallback(RemoteActivity remoteActivity) {
        this.activity = remoteActivity;
    }

    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        // The argument must be an Integer. Another type throws ClassCastException, and a null
        // argument throws NullPointerException when it is unboxed.
        int intValue = ((Integer) obj).intValue();
        RemoteActivity remoteActivity = this.activity;
        switch (intValue) {
            case 0:
                RemoteHubBinding activityViews = remoteActivity.binding;
                // The binding is read fresh each time rather than cached, so a binding assigned
                // later is still picked up; while it is null, no page changes. The cast assumes
                // the viewPager field holds a ViewPager2.
                ViewPager2 viewPager2 = activityViews != null ? (ViewPager2) activityViews.viewPager : null;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0);
                    break;
                }
                break;
            case 1:
                RemoteHubBinding activityViews2 = remoteActivity.binding;
                ViewPager2 viewPager22 = activityViews2 != null ? (ViewPager2) activityViews2.viewPager : null;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(1);
                    break;
                }
                break;
            case 2:
                RemoteHubBinding activityViews3 = remoteActivity.binding;
                ViewPager2 viewPager23 = activityViews3 != null ? (ViewPager2) activityViews3.viewPager : null;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(2);
                    break;
                }
                break;
            case 3:
                RemoteHubBinding activityViews4 = remoteActivity.binding;
                ViewPager2 viewPager24 = activityViews4 != null ? (ViewPager2) activityViews4.viewPager : null;
                if (viewPager24 != null) {
                    viewPager24.setCurrentItem(3);
                    break;
                }
                break;
            // Values outside 0..3, such as 4 or -1, land here and leave the current page
            // unchanged.
            default:
                break;
        }
        // Unit is the Kotlin no-value result that the callback interface expects.
        return Unit.INSTANCE;
    }
}
