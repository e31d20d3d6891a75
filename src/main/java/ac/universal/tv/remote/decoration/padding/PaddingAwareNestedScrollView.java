/*
 * NestedScrollView subclass that adds no behaviour; each constructor only forwards its arguments
 * to the matching superclass constructor.
 */
package ac.universal.tv.remote.decoration.padding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class PaddingAwareNestedScrollView extends NestedScrollView {
    public PaddingAwareNestedScrollView(Context context) {
        super(context);
    }

    public PaddingAwareNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingAwareNestedScrollView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
