package behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A CoordinatorLayout behavior set from a layout's attributes, for views that follow a nested scroll. */
open class NestedScrollBehavior(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attributeSet)
