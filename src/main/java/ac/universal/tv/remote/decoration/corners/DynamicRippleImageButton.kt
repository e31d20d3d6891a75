/*
 * Image button whose background becomes a translucent ripple clipped to rounded corners. The
 * ripple color comes from a theme attribute, and the corner radius is half the "corner_radius"
 * preference. Outside edit mode the transparent background is wrapped as the ripple's content.
 */
package ac.universal.tv.remote.decoration.corners

import ac.universal.tv.remote.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import app.remote.dispatch.AppPrefs
import androidx.appcompat.widget.AppCompatImageButton as BaseImageButton
import java.util.Arrays

class DynamicRippleImageButton(context: Context, attrs: AttributeSet?) : BaseImageButton(context, attrs) {
    init {
        setBackgroundColor(Color.TRANSPARENT)
        if (!isInEditMode) {
            // Theme attribute holding the ripple color
            val attributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.rippleImageButtonColor))
            val rippleColor = try {
                // Falls back to 0, a fully transparent color, when the theme does not define the
                // attribute.
                attributes.getColor(0, 0)
            } finally {
                attributes.recycle()
            }
            // This is the transparent background set above, so only the ripple itself is visible.
            val foreground: Drawable? = background
            val radii = FloatArray(8)
            val innerRadii = FloatArray(8)
            // All eight values (x and y for each corner) get half the preference, so the default
            // 30 gives 15-pixel corners.
            Arrays.fill(radii, AppPrefs.preferences.getInt("corner_radius", 30) / 2f)
            Arrays.fill(innerRadii, AppPrefs.preferences.getInt("corner_radius", 30) / 2f)
            val mask: Drawable = ShapeDrawable(RoundRectShape(radii, null, innerRadii))
            val rippleDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor), foreground, mask)
            // 100 out of 255, about 39 percent opacity.
            rippleDrawable.alpha = 100
            background = rippleDrawable
        }
    }
}
