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
 * Adapter data observer whose behaviour depends on [type]: types 0-8 refresh the
 * empty-state views of their [owner], type 9 queues adapter updates for a [RecyclerView].
 */
class EmptyStateObserver(val owner: Any, val type: Int) : DataObserver() {

    /**
     * The owner is cast without a check, so an owner that does not match its type throws
     * ClassCastException. Every type above 8, not only 9, falls to the last branch and needs a
     * RecyclerView owner.
     */
    override fun updateEmptyState() {
        when (type) {
            0 -> {
                // Type 0 always calls update(true), whatever the item count or range reported.
                val boolToggle = (owner as BooleanToggle)
                boolToggle.update(true)
            }
            
            1 -> {
                // album detail activity
                val activity = owner as AlbumDetailActivity
                
                // An empty list hides the recycler. Exactly one placeholder is shown: the image in
                // multi-window mode, the noRecordFound text otherwise.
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
                    activity.binding.noRecordFoundImage2.visibility = View.GONE
                    activity.noRecordFound.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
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
            
            3 -> {
                // music queue dialog
                val dialog = (owner as MusicQueueDialog)
                // With a null adapter this is a no-op, so the views keep whatever state they had.
                dialog.adapter?.let {
                    if(it.items.size > 0) {
                        dialog.queueActions.visibility = View.VISIBLE
                        dialog.emptyActionsTV.visibility = View.GONE
                    } else {
                        dialog.queueActions.visibility = View.GONE
                        dialog.emptyActionsTV.visibility = View.VISIBLE
                    }
                }
            }
            
            4 -> {
                // queue list fragment
                ((owner as QueueListFragment)).updateEmptyState()
            }
            
            5 -> {
                // All photos fragment
                val fragment = (owner as AllPhotosFragment)
                
                if (fragment.getPhotoAdapter().mediaList.size == 0) {
                    // A detached fragment has a null activity, and that counts as not
                    // multi-window. The image update is skipped unless the activity is a
                    // PhotoActivity, but the text still toggles.
                    if (fragment.activity?.isInMultiWindowMode == true) {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.VISIBLE
                        fragment.noRecordFound.visibility = View.GONE
                    } else {
                        (fragment.activity as? PhotoActivity)?.binding?.noRecordFoundImage2?.visibility = View.GONE
                        fragment.noRecordFound.visibility = View.VISIBLE
                    }
                    (fragment.binding.c as RecyclerView).visibility = View.GONE
                } else {
                    // Once there are items, both branches hide both placeholders, so multi-window
                    // mode makes no difference here.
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
                    // As with type 5, a missing or non-VideoActivity host skips only the image
                    // update.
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
                    fragment.noRecordFound.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            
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
            
            else -> {
                (owner as RecyclerView).k(null)
                owner.D0.f = true
                owner.Y(true)
                // Queued ops already schedule a layout when the first one is added, so a direct
                // request is made only when nothing is pending.
                if (!owner.e.hasPendingOps()) {
                    owner.requestLayout()
                }
            }
        }
    }

    /**
     * Only type 0 reacts to a payload-free change; every other type ignores it.
     */
    override fun onChangedNoPayload() {
        when (type) {
            0 -> {
                updateEmptyState()
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (type) {
            0 -> {
                updateEmptyState()
            }
            
            else -> {
                if (type == 9) {
                    val recycler = (owner as RecyclerView)
                    recycler.k(null)
                    val helper = recycler.e
                    // A count of zero or less queues nothing and schedules no layout.
                    if (itemCount >= 1) {
                        helper.pendingOps.add(helper.obtainOp(4, positionStart, itemCount, payload))
                        // Each op kind sets its own bit, so the mask records every kind queued
                        // since it was last cleared. For example, an insert then a change gives 1
                        // or 4 = 5.
                        helper.pendingOpTypes = helper.pendingOpTypes or 4
                        // If there was no items queued up to now
                        if (helper.pendingOps.size == 1) {
                            // Only the first queued op schedules a layout. Later ops in the same
                            // batch are handled by that one pass.
                            scheduleLayout()
                        }
                    }
                } else {
                    // Types other than 0 and 9 keep the base class behaviour for range changes.
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                }
            }
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (type) {
            0 -> {
                updateEmptyState()
            }
            
            // Type 4 refreshes on inserts and moves only. Changes and removals do not reach it
            // here.
            4 -> {
                ((owner as QueueListFragment)).updateEmptyState()
            }
            
            9 -> {
                //adapter observer
                val recycler = (owner as RecyclerView)
                recycler.k(null)
                val helper = recycler.e
                if (itemCount >= 1) {
                    helper.pendingOps.add(helper.obtainOp(1, positionStart, itemCount, null))
                    helper.pendingOpTypes = helper.pendingOpTypes or 1
                    // If there was no items queued up to now
                    if (helper.pendingOps.size == 1) scheduleLayout()
                }
            }
        }
    }

    override fun onItemRangeMoved(positionStart: Int, itemCount: Int) {
        when (type) {
            0 -> {
                updateEmptyState()
            }
            
            4 -> {
                ((owner as QueueListFragment)).updateEmptyState()
            }
            
            9 -> {
                val recycler = (owner as RecyclerView)
                recycler.k(null)
                val helper = recycler.e
                if (itemCount >= 1) {
                    helper.pendingOps.add(helper.obtainOp(2, positionStart, itemCount, null))
                    helper.pendingOpTypes = helper.pendingOpTypes or 2
                    // If there was no items queued up to now
                    if (helper.pendingOps.size == 1) scheduleLayout()
                }
            }
        }
    }

    override fun onItemRangeRemoved(fromPosition: Int, toPosition: Int) {
        when (type) {
            0 -> {
                updateEmptyState()
            }
            
            9 -> {
                val recycler = (owner as RecyclerView)
                recycler.k(null)
                val helper = recycler.e
                // Equal positions queue nothing, so no layout is scheduled.
                if (fromPosition != toPosition) {
                    helper.pendingOps.add(helper.obtainOp(8, fromPosition, toPosition, null))
                    helper.pendingOpTypes = helper.pendingOpTypes or 8
                    // If there was no items queued up to now
                    if (helper.pendingOps.size == 1) scheduleLayout()
                }
            }
        }
    }

    override fun onStateRestorationPolicyChanged() {
        when (type) {
            // Only type 9 reacts. A layout is requested only when d_3 is set and m reports that
            // state can be restored.
            9 -> {
                if ((owner as RecyclerView).d_3 != null) {
                    val strategy = owner.m
                    if (strategy != null && strategy.canRestoreState()) owner.requestLayout()
                }
            }
        }
    }

    /**
     * Casts the owner, so it must only run for a RecyclerView owner. When b1, v and u all hold,
     * the work is posted for the next animation frame instead of forcing an immediate layout
     * request.
     */
    fun scheduleLayout() {
        val recycler = (owner as RecyclerView)
        if (RecyclerView.b1 && recycler.v && recycler.u) {
            recycler.postOnAnimation(recycler.i)
        } else {
            recycler.C = true
            recycler.requestLayout()
        }
    }
}
