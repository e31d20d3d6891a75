package ac.universal.tv.remote.activity.controlActivity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds one float that is set at construction and never reassigned: the photo pager's page margin plus the
 * offset, by which each page is pulled towards the current one so its neighbours show at the sides.
 */
public final class FloatWrapper implements ViewPager2.PageTransformer
{

    public final float value;

    public FloatWrapper(float f) {
        this.value = f;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-value * position);
    }
}
