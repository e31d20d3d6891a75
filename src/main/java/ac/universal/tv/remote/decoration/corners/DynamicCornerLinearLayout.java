/*
 * LinearLayout that passes itself to CornerBackgroundHelper.applyCornerBackground, except in the
 * editor preview. Only the code-only constructor, which has no XML attributes, sets defaults of
 * its own: a background tint from a colour resource, vertical orientation, and equal padding from
 * a dimension resource. The XML constructors leave these to the layout attributes.
 */
package ac.universal.tv.remote.decoration.corners;

import app.ui.background.CornerBackgroundHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class DynamicCornerLinearLayout extends LinearLayout {
    public DynamicCornerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(context, this, attrs);
        }
    }

    public DynamicCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(context, this, attrs);
        }
    }

    public DynamicCornerLinearLayout(Context context) {
        super(context);
        // The tint is set before the corner helper runs.
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100583)));
        setOrientation(VERTICAL);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(context, this, null);
        }
        // getDimensionPixelOffset cuts the dimension down to whole pixels, and that one value is
        // used for left, top, right and bottom.
        int padding = context.getResources().getDimensionPixelOffset(2131166095);
        setPadding(padding, padding, padding, padding);
    }
}
