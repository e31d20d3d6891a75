/*
 * Gives a ViewGroup a MaterialShapeDrawable background whose corner radius comes from the shared
 * preference corner_radius, with 30 as the fallback. Two boolean styled attributes choose which
 * corners are rounded: the top pair, the bottom pair, or all four when both or neither are set.
 */
package app.ui.background;

import app.remote.dispatch.AppPrefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CornerBackgroundHelper {
    // Rounds the top corners, the bottom corners or all corners, as the styled attributes ask
    public static void applyCornerBackground(Context context, ViewGroup viewGroup, AttributeSet attrs) {
        TypedArray taskRemindLockSuccessScope = context.getTheme().obtainStyledAttributes(attrs, app.res.Styleables.cornerBackground, 0, 0);
        boolean isHeaderVisible = taskRemindLockSuccessScope.getBoolean(2, false);
        boolean isFooterVisible = taskRemindLockSuccessScope.getBoolean(1, false);
        // Both flags are read before recycle, because the TypedArray must not be used after it is
        // recycled.
        taskRemindLockSuccessScope.recycle();
        ShapeAppearanceModel build;
        // When both flags are set, the result is the same all-corner shape as when neither is set.
        if(isHeaderVisible && isFooterVisible) {
            // Corner family 0 is the rounded family in the Material library, and the radius is
            // taken as a size in pixels.
            build = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel()).setAllCorners(0,AppPrefs.prefs.getInt("corner_radius", 30)).build();
        } else if (isHeaderVisible) {
            build = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel()).setTopLeftCorner(0,AppPrefs.prefs.getInt("corner_radius", 30)).setTopRightCorner(0,AppPrefs.prefs.getInt("corner_radius", 30)).build();
        } else if (isFooterVisible) {
            build = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel()).setBottomLeftCorner(0, AppPrefs.prefs.getInt("corner_radius", 30)).setBottomRightCorner(0, AppPrefs.prefs.getInt("corner_radius", 30)).build();
        } else {
            build = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel()).setAllCorners(0, AppPrefs.prefs.getInt("corner_radius", 30)).build();
        }
        viewGroup.setBackground(new MaterialShapeDrawable(build));
    }
}
