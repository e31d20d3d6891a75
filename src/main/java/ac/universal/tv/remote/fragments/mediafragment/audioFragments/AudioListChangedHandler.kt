package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import android.view.View
import kotlinx.coroutines.delay

class AudioListChangedHandler(private val fragment: AudioListFragment) {

    /**
     * delay resumes on the caller's dispatcher, so this must be called from Main.
     */
    suspend fun update() {

        delay(10)

        // The adapter size is read only after the 10 ms delay.
        if (fragment.adapter.items.size == 0) {
            // the list is empty: in multi-window mode show the action button, otherwise the no-record view
            if (fragment.activity?.isInMultiWindowMode == true) {
                (fragment.activity as? AudioActivity)?.binding?.actionButton?.visibility =
                    View.VISIBLE
                // The safe casts skip the action button when the host is not AudioActivity;
                // noRecordFound is still updated.
                fragment.noRecordFound.visibility = View.GONE
            } else {
                (fragment.activity as? AudioActivity)?.binding?.actionButton?.visibility = View.GONE
                fragment.noRecordFound.visibility = View.VISIBLE
            }
            // The recycler view is hidden in both empty-list cases.
            fragment.binding.recyclerView.visibility = View.GONE
        } else {
            // the list is not empty, hide the no-record view
            fragment.noRecordFound.visibility = View.GONE
            (fragment.activity as? AudioActivity)?.binding?.actionButton?.visibility = View.GONE
            fragment.binding.recyclerView.visibility = View.VISIBLE
        }

    }
}
