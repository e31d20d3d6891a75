/*
 * Resolves a drawable resource on the IO dispatcher and sets it on the ImageView on the main
 * dispatcher.
 */
package ac.universal.tv.remote.utils

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoader {
    fun loadImageResourcesWithoutAnimation(
        resourceValue: Int,
        context: Context,
        imageView: ImageView
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A resource id of 0 resolves to null, which clears the view's image.
            val drawable = if (resourceValue != 0) {
                context.resources?.getDrawable(resourceValue, context.theme)!!
            } else {
                null
            }
            withContext(Dispatchers.Main) {
                try {
                    imageView.setImageDrawable(drawable)
                } catch (e: NullPointerException) {
                    // ignored
                }
            }
        }
    }
}
