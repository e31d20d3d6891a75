/*
 * Builds the video list and album adapters from the fragment's context and the fragment itself.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.adapters.mediaadapters.FolderAdapter
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter

// Lazy initializers of the video fragments' adapters
internal fun AllVideosFragment.createMediaAdapter(): MediaAdapter {
    // requireContext throws when the fragment is detached.
    val context = requireContext()
    return MediaAdapter(context, this)
}

internal fun VideoAlbumFragment.createFolderAdapter(): FolderAdapter {
    val context = requireContext()
    return FolderAdapter(context, this)
}
