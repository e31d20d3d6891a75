/*
 * Linear layout whose background becomes a translucent ripple clipped to rounded corners. The
 * ripple color comes from a theme attribute, and the corner radius comes from the "corner_radius"
 * preference. It works the same way as DynamicRippleImageButton, but uses the full preference
 * value for the radius. The transparent background is set only outside edit mode.
 */
package ac.universal.tv.remote.decoration.ripple

import ac.universal.tv.remote.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.widget.LinearLayout
import app.remote.dispatch.AppPrefs
import java.util.Arrays

class DynamicRippleLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        if (!isInEditMode) {
            setBackgroundColor(Color.TRANSPARENT)

            val contextTheme = context.theme
            // Captured after the background is made transparent, so the ripple's content layer
            // draws nothing.
            val foregroundDrawable: Drawable? = background

            val radii = FloatArray(8)
            val innerRadii = FloatArray(8)
            // Uses the preference unhalved, so the default 30 gives 30-pixel corners, twice the
            // button's radius.
            Arrays.fill(radii, AppPrefs.preferences.getInt("corner_radius", 30).toFloat())
            Arrays.fill(innerRadii, AppPrefs.preferences.getInt("corner_radius", 30).toFloat())

            // The mask limits the ripple to this rounded rectangle.
            val mask: Drawable = ShapeDrawable(RoundRectShape(radii, null, innerRadii))

            // Theme attribute holding the ripple color
            val attributes = contextTheme.obtainStyledAttributes(intArrayOf(R.attr.rippleLinearLayoutColor))
            val rippleColor =
                try {
                    // Falls back to 0, a transparent color, if the theme does not define the
                    // attribute.
                    attributes.getColor(0, 0)
                } finally {
                    attributes.recycle()
                }

            val rippleDrawable = RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                foregroundDrawable,
                mask
            )

            // Alpha 100 out of 255 keeps the ripple about 39 percent opaque.
            rippleDrawable.alpha = 100
            background = rippleDrawable
        }
    }
}
