/*
 * Supplies Lottie with a color filter that tints animation content in the app's active_tab color
 * using SRC_ATOP, which paints that color over the drawn pixels while keeping their alpha. Every
 * kind returns an equivalent filter, and a new filter object is created on each call.
 */
package ac.universal.tv.remote.connections.activity;

import ac.universal.tv.remote.R;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import android.graphics.ColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class TintColorFilterProvider implements SimpleLottieValueCallback<ColorFilter> {
    public final int kind;
    public final SearchActivity activity;

    public TintColorFilterProvider(int i, SearchActivity searchActivity) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override
    public final PorterDuffColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        int i = this.kind;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                // The color is looked up from resources on every call rather than cached, so each
                // call reads the current resource value.
                return new PorterDuffColorFilter(searchActivity.getResources().getColor(R.color.active_tab), PorterDuff.Mode.SRC_ATOP);
            case 1:
                return new PorterDuffColorFilter(searchActivity.getResources().getColor(R.color.active_tab), PorterDuff.Mode.SRC_ATOP);
            default:
                return new PorterDuffColorFilter(searchActivity.getResources().getColor(R.color.active_tab), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
