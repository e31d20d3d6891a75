/*
 * Builds a photo-screen adapter on demand as a no-argument function returning Any, so callers must
 * cast the result. Type 0 pairs a MediaAdapter with an AllPhotosFragment, and any other value
 * pairs a FolderAdapter with a PhotoAlbumFragment.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.adapters.mediaadapters.FolderAdapter
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import androidx.fragment.app.Fragment

class AdapterFactory(
    val fragment: Fragment,
    val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // A fragment that does not match the type throws ClassCastException, and
                // requireContext throws if the fragment is detached.
                val photoFragment = fragment as AllPhotosFragment
                MediaAdapter(
                    context = photoFragment.requireContext(),
                    mediaCallBack = photoFragment
                )
            }

            else -> {
                val albumFragment = fragment as PhotoAlbumFragment
                FolderAdapter(
                    context = albumFragment.requireContext(),
                    mediaCallBack = albumFragment
                )
            }
        }
    }
}
