/*
 * Shows one Media item as an image that fills its page and is scaled to fit, with Glide doing the
 * loading.
 */
package preview

import ac.universal.tv.remote.model.Media
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One page of the photo controller: the photo given under "previewfragmentargs", fitted to the page. */
class PreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(inflater.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A missing bundle, a missing key or a value that is not a Media all give null here, and
        // the page then stays an empty ImageView.
        val media = arguments?.getSerializable("previewfragmentargs") as? Media
        if (media != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(media.currentPath).into(imageView)
        }
        return imageView
    }
}
