/*
 * Opens the media's currentPath with FileActions.openFile; requireContext throws if the fragment
 * is detached.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.model.Media
import util.FileActions

class OpenPhotoAction(
    val fragment: AllPhotosFragment,
    val media: Media,
) : () -> Unit {
    override fun invoke() {
        FileActions.openFile(fragment.requireContext(), media.currentPath)
    }
}
