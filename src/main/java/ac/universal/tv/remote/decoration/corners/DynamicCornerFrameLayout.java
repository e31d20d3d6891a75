/*
 * FrameLayout that runs its superclass constructor and then passes itself and its XML attributes
 * to CornerBackgroundHelper.applyCornerBackground, or null in place of the attributes when it is
 * built from code alone. The call is skipped in the layout editor preview, where isInEditMode is
 * true, so the preview draws a plain FrameLayout.
 */
package ac.universal.tv.remote.decoration.corners;

import app.ui.background.CornerBackgroundHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DynamicCornerFrameLayout extends FrameLayout {
    public DynamicCornerFrameLayout(Context context) {
        super(context);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(getContext(), this, null);
        }
    }

    public DynamicCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(getContext(), this, attrs);
        }
    }

    public DynamicCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            CornerBackgroundHelper.applyCornerBackground(getContext(), this, attrs);
        }
    }
}
