package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.model.Media
import android.view.View

/**
 * Replaces items with mediaList and shows it, or an empty state when mediaList is empty. In
 * multi-window mode the activity's emptyStateView is shown instead of noRecordFound.
 */
internal fun AllVideosFragment.applyVideoItems(mediaList: ArrayList<Media>) {
        (activity as? VideoActivity)?.binding?.layoutToggle?.visibility =
            if (mediaList.isNotEmpty()) View.VISIBLE else View.GONE
        (activity as? VideoActivity)?.binding?.searchButton?.visibility =
            if (mediaList.isNotEmpty()) View.VISIBLE else View.GONE
        if (mediaList.isEmpty()){
            if (activity?.isInMultiWindowMode == true){
                (activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.VISIBLE
                noRecordFound.visibility = View.GONE

            }else{
                (activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                noRecordFound.visibility = View.VISIBLE
            }

            binding.recyclerView.visibility = View.GONE

        }else{
            noRecordFound.visibility = View.GONE
            (activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // items is cleared here, so each call replaces what earlier calls put in the list.
        items.clear()
        items.addAll(mediaList)
        adapter.updateList(items)
        // The spinner is hidden on both the empty and non-empty paths.
        binding.progressBar.visibility = View.GONE

}
