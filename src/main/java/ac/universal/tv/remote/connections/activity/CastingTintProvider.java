/*
 * Gives a Lottie animation a colour filter that paints one colour resource over the drawn pixels
 * with SRC_ATOP, so only shapes that are already drawn are recoloured and transparent areas stay
 * clear. Every kind returns the same filter, so the kind value does not change the result.
 */
package ac.universal.tv.remote.connections.activity;

import android.graphics.ColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class CastingTintProvider implements SimpleLottieValueCallback<ColorFilter> {
    // Selects which tint this shared provider is used for.
    public final int kind;
    public final SearchActivityCasting casting;

    public CastingTintProvider(SearchActivityCasting searchActivityCasting, int i) {
        this.kind = i;
        this.casting = searchActivityCasting;
    }

    @Override
    public final PorterDuffColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        switch (kind) {
            case 0:
                SearchActivityCasting searchActivityCasting = this.casting;
                int i = SearchActivityCasting.TAG_ID;
                return new PorterDuffColorFilter(searchActivityCasting.getResources().getColor(2131099686), PorterDuff.Mode.SRC_ATOP);
            case 1:
                SearchActivityCasting searchActivityCasting2 = this.casting;
                int i2 = SearchActivityCasting.TAG_ID;
                return new PorterDuffColorFilter(searchActivityCasting2.getResources().getColor(2131099686), PorterDuff.Mode.SRC_ATOP);
            default:
                SearchActivityCasting searchActivityCasting3 = this.casting;
                int i3 = SearchActivityCasting.TAG_ID;
                return new PorterDuffColorFilter(searchActivityCasting3.getResources().getColor(2131099686), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
