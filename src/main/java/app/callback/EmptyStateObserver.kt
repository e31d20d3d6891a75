/*
 * Toggles an owner's screen between its list and its "no record" views, depending on whether the
 * owner's adapter holds items. The type code, fixed at construction, picks the owner's concrete
 * class and which adapter and views to read. updateEmptyState does this work for every type. The
 * two range callbacks act only for type 4, which they forward to the queue fragment's own
 * updateEmptyState. The observer holds no state besides owner and type, so calling it repeatedly
 * just re-derives the same visibilities from the current item count.
 */
package app.callback

import ac.universal.tv.remote.activity.mediaActivity.AlbumDetailActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioAlbumDetailActivity
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.dialogs.MusicQueueDialog
import ac.universal.tv.remote.dialogs.QueueListFragment
import ac.universal.tv.remote.fragments.mediafragment.photofragment.AllPhotosFragment
import ac.universal.tv.remote.fragments.mediafragment.photofragment.PhotoAlbumFragment
import ac.universal.tv.remote.fragments.mediafragment.videofragment.AllVideosFragment
import ac.universal.tv.remote.fragments.mediafragment.videofragment.VideoAlbumFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.DataObserver

/**
 * Adapter data observer whose behaviour depends on [type]: types 1-8 refresh the
 * empty-state views of their [owner].
 */
class EmptyStateObserver(val owner: Any, val type: Int) : DataObserver() {

    /**
     * The owner is cast without a check, so an owner that does not match its type throws
     * ClassCastException.
     */
    override fun updateEmptyState() {
        // A type outside 1..8, such as 0 or 9, matches no branch, so no view is changed.
        when (type) {
            1 -> {
                // album detail activity
                val activity = owner as AlbumDetailActivity
                
                // When the list is empty, exactly one empty view is shown, chosen by window mode,
                // and the list is hidden. For example, an empty list in multi-window mode leaves
                // noRecordFoundImage2 visible, noRecordFound gone and recyclerView gone.
                if (activity.adapter.mediaList.size == 0) {
                    if (activity.isInMultiWindowMode) {
                        activity.binding.noRecordFoundImage2.visibility = View.VISIBLE
                        activity.noRecordFound.visibility = View.GONE
                    } else {
                        activity.binding.noRecordFoundImage2.visibility = View.GONE
                        activity.noRecordFound.visibility = View.VISIBLE
                    }
                    activity.binding.recyclerView.visibility = View.GONE
                } else {
                    // With items present, both empty views are hidden whatever the window mode, so
                    // one left visible by an earlier empty state is cleared.
                    activity.binding.noRecordFoundImage2.visibility = View.GONE
                    activity.noRecordFound.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
            // Same visibility rules as type 1; only the item count comes from mediaAdapter.items
            // instead of adapter.mediaList.
            2 -> {
                // album detail audio activity
                val activity = owner as AudioAlbumDetailActivity
                
                if (activity.mediaAdapter.items.size == 0) {
                    if (activity.isInMultiWindowMode) {
                        activity.binding.noRecordFoundImage2.visibility = View.VISIBLE
                        activity.noRecordFound.visibility = View.GONE
                    } else {
                        activity.binding.noRecordFoundImage2.visibility = View.GONE
                        activity.noRecordFound.visibility = View.VISIBLE
                    }
                    activity.binding.recyclerView.visibility = View.GONE
                } else {
                    activity.binding.noRecordFoundImage2.visibility = View.GONE
                    activity.noRecordFound.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
            // Unlike the list screens, this branch swaps the queue's action controls with an
            // empty-state text rather than hiding a list.
            3 -> {
                // music queue dialog
                val dialog = (owner as MusicQueueDialog)
                // When the dialog has no adapter yet, nothing is touched and the earlier
                // visibilities stay as they were.
                dialog.adapter?.let {
                    // A non-empty queue shows queueActions and hides emptyActionsTV; an empty
                    // queue does the reverse.
                    if(it.items.size > 0) {
                        dialog.queueActions.visibility = View.VISIBLE
                        dialog.emptyActionsTV.visibility = View.GONE
                    } else {
                        dialog.queueActions.visibility = View.GONE
                        dialog.emptyActionsTV.visibility = View.VISIBLE
                    }
                }
            }
            
            // All empty-state logic for this type lives in the fragment itself.
            4 -> {
                // queue list fragment
                ((owner as QueueListFragment)).updateEmptyState()
            }
            
            5 -> {
                // All photos fragment
                val fragment = (owner as AllPhotosFragment)
                
                if (fragment.getPhotoAdapter().mediaList.size == 0) {
                    // A detached fragment has a null activity, which this comparison treats as not
                    // multi-window, so the fragment's own noRecordFound is shown. Because of the
                    // as? cast, a host that is not a PhotoActivity skips the image view but still
                    // gets the fragment-level view set.
                    if (fragment.activity?.isInMultiWindowMode == true) {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.VISIBLE
                        fragment.noRecordFound.visibility = View.GONE
                    } else {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                        fragment.noRecordFound.visibility = View.VISIBLE
                    }
                    (fragment.binding.c as RecyclerView).visibility = View.GONE
                } else {
                    // Both branches hide both empty views, so window mode does not change the
                    // non-empty result.
                    if (fragment.activity?.isInMultiWindowMode == true) {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                        fragment.noRecordFound.visibility = View.GONE
                    } else {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                        fragment.noRecordFound.visibility = View.GONE
                    }
                    (fragment.binding.c as RecyclerView).visibility = View.VISIBLE
                }
            }
            
            // This screen has a single empty view and no multi-window variant.
            6 -> {
                // Photo album fragment
                val fragment = (owner as PhotoAlbumFragment)
                if (fragment.adapterLazy.value.items.size == 0) {
                    fragment.noRecordFound.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                } else {
                    fragment.noRecordFound.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
            7 -> {
                // all videos fragment
                val fragment = (owner as AllVideosFragment)
                if (fragment.adapter.mediaList.size == 0) {
                    // Null and non-VideoActivity hosts are handled as in type 5: the shared image
                    // step is skipped and the fragment's noRecordFound still reflects the state.
                    if (fragment.activity?.isInMultiWindowMode == true) {
                        (fragment.activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.VISIBLE
                        fragment.noRecordFound.visibility = View.GONE
                    } else {
                        (fragment.activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                        fragment.noRecordFound.visibility = View.VISIBLE
                    }
                    fragment.binding.recyclerView.visibility = View.GONE
                } else {
                    (fragment.activity as? VideoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                    // The non-empty path hides the host's image without checking window mode, as
                    // in type 1.
                    fragment.noRecordFound.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
            // Single empty view, same rules as type 6, counted from adapter.items.
            8 -> {
                // video album fragment
                val fragment = (owner as VideoAlbumFragment)
                if (fragment.adapter.items.size == 0) {
                    fragment.noRecordFound.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                } else {
                    fragment.noRecordFound.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
        }
    }

    /**
     * positionStart and itemCount are ignored; the fragment re-reads its own state instead. For
     * every type other than 4 an insert does nothing here.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (type) {
            // Type 4 refreshes on inserts and removals only. Changes and moves do not reach it
            // here.
            4 -> {
                ((owner as QueueListFragment)).updateEmptyState()
            }
        }
    }

    /**
     * Forwarding removals lets the queue fragment react when its last item goes, for example a
     * one-item queue dropping to zero.
     */
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (type) {
            4 -> {
                ((owner as QueueListFragment)).updateEmptyState()
            }
        }
    }
}
