/*
 * Routes ViewPager2 page events to screen-specific UI updates. The integer kind, fixed at
 * construction, picks the behavior, and target is cast to the type that kind expects. Kind 1
 * treats target as a list of other page callbacks and passes every event to each of them in list
 * order. The other kinds react only to page selection: they sync a tab or bottom bar, toggle
 * header and search views and, for the photo controller, move the thumbnail highlight and load the
 * item. If kind and the runtime type of target don't match, the first event that casts target
 * throws ClassCastException.
 */
package app.callback

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.adapters.mediaadapters.ThumbnailAdapter
import ac.universal.tv.remote.model.dataholder.DataHolder
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.remote.dispatch.AppPrefs
import java.util.ConcurrentModificationException
import me.ibrahimsn.lib.SmoothBottomBar

// Page-change callback acting on [target] according to [kind]; kind 1 forwards to a list of callbacks.
class ActivityCallbackDispatcher(val target: Any, val kind: Int): ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form builds a kind 1 dispatcher over a new empty list with initial capacity
     * 3. Callbacks must be added to that list afterwards, and since target is typed Any, reaching
     * the list needs a cast.
     */
    constructor() : this(java.util.ArrayList<ViewPager2.OnPageChangeCallback>(3), 1)

    /**
     * Only kind 1 forwards state changes. Other kinds ignore them.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            1 -> {
                // The cast is unchecked, so target must hold only OnPageChangeCallback instances.
                target as java.util.ArrayList<ViewPager2.OnPageChangeCallback>
                try {
                    // The loop uses the ArrayList iterator, so adding or removing an entry while
                    // it runs raises ConcurrentModificationException. That exception is rethrown
                    // as IllegalStateException with the original as its cause.
                    for (callback in target) {
                        callback.onPageScrollStateChanged(state)
                    }
                    return
                } catch (e1: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
                }
            }
            else -> return
        }
    }

    /**
     * Scroll offsets are passed unchanged to each listed callback, and every kind other than 1
     * ignores scrolling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        return when (kind) {
            1 -> {
                target as java.util.ArrayList<ViewPager2.OnPageChangeCallback>
                try {
                    for (callback in target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                    return
                }catch (e1: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
                }
            }
            else -> return
        }
    }

    /**
     * Kind values 1 to 5 select how target is cast. Any other value assumes target is a
     * RemoteActivity.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> {
                target as java.util.ArrayList<ViewPager2.OnPageChangeCallback>
                try {
                    for (callback in target) {
                        callback.onPageSelected(position)
                    }
                    return
                } catch (e1: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
                }
            }
            2 -> {
                target as PhotoControllerActivity
                // All controller updates are skipped when DataHolder.data is empty, so position is
                // never acted on without items.
                if (!DataHolder.data.isEmpty() && DataHolder.data.size > 0) {
                    target.updateNavigationButtons(position)
                    with(target.mediaAdapter as ThumbnailAdapter) {
                        // Both the previous and the new selection are rebound so the highlight
                        // moves: going from 2 to 5 calls notifyItemChanged(2) and then
                        // notifyItemChanged(5). If the position is unchanged, the same item is
                        // notified twice.
                        val i1 = selectedPosition
                        selectedPosition = position
                        notifyItemChanged(i1)
                        notifyItemChanged(selectedPosition)

                        // Rotation is reset to 0 before loadItem runs, so the newly loaded item
                        // does not inherit the previous item's rotation.
                        target.rotation = 0.0f
                        val layoutManager = target.binding.thumbnailList.layoutManager
                        // This cast assumes the thumbnail list uses a GridLayoutManager, and any
                        // other manager throws ClassCastException. Offset 0 aligns the selected
                        // thumbnail with the start of the list.
                        val gridLayoutManager = layoutManager as GridLayoutManager
                        gridLayoutManager.scrollToPositionWithOffset(position, 0)
                        target.loadItem(position)
                        // The selected position is saved only after the item has been loaded.
                        PhotoControllerActivity.saveControllerModel(position)
                    }
                }
                return
            }
            3 -> {
                target as AudioActivity
                target.binding.bottomBar.setItemActiveIndex(position)
                // Search keywords on the audio screen are cleared on every page change.
                target.searchView.setKeywords("")
                return
            }
            4 -> {
                target as PhotoActivity
                target.binding.tabBar.setItemActiveIndex(position)
                // On page 0, the layout toggle and search button appear only when photoList has
                // items. Page 1 always hides them, and other positions leave visibility as it is.
                when (position) {
                    0 -> {
                        if (target.photoList.isEmpty()) {
                            target.binding.layoutToggle.visibility = View.GONE
                            target.binding.searchButton.visibility = View.GONE
                        } else {
                            target.binding.layoutToggle.visibility = View.VISIBLE
                            target.binding.searchButton.visibility = View.VISIBLE
                        }
                        return
                    }
                    1 -> {
                        target.binding.layoutToggle.visibility = View.GONE
                        target.binding.searchButton.visibility = View.GONE
                        // An open search view is closed, the title is restored and the stored
                        // EDIT_TEXT_VALUE is cleared. preferences!! throws NullPointerException if
                        // AppPrefs.preferences was never set.
                        if (target.binding.searchView.visibility == View.VISIBLE) {
                            target.binding.searchView.visibility = View.GONE
                            target.binding.toolBarTitle.visibility = View.VISIBLE
                            AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                            target.searchView.setKeywords("")
                            target.binding.layoutToggle.visibility = View.GONE
                            target.binding.searchButton.visibility = View.GONE
                        }
                        return
                    }
                    else -> return
                }
            }
            5 -> {
                target as VideoActivity
                target.binding.tabBar.setItemActiveIndex(position)
                // The same visibility rules as the photo screen apply, with videoList deciding
                // page 0.
                when (position) {
                    0 -> {
                        if (target.videoList.isEmpty()) {
                            target.binding.layoutToggle.visibility = View.GONE
                            target.binding.searchButton.visibility = View.GONE
                            return
                        } else {
                            target.binding.layoutToggle.visibility = View.VISIBLE
                            target.binding.searchButton.visibility = View.VISIBLE
                            return
                        }
                    }
                    1 -> {
                        target.binding.layoutToggle.visibility = View.GONE
                        target.binding.searchButton.visibility = View.GONE
                        if (target.binding.searchView.visibility == View.VISIBLE) {
                            target.binding.searchView.visibility = View.GONE
                            target.binding.toolBarTitle.visibility = View.VISIBLE
                            AppPrefs.preferences!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
                            target.searchView.setKeywords("")
                            target.binding.layoutToggle.visibility = View.GONE
                            target.binding.searchButton.visibility = View.GONE
                        }
                        return
                    }
                    else -> return
                }
            }
            else -> {
                target as RemoteActivity
                // Every binding access goes through ?.let, so with a null binding the header
                // updates are skipped silently while updateViews still runs for pages 0 and 1.
                target.binding?.let { (it.bottomBar as SmoothBottomBar).setItemActiveIndex(position) }
                // Non-subscribers see the subscribe button on every page except 3: position 1
                // shows it and position 3 hides it. When is_subscribe is true, the button is
                // always hidden.
                if (!AppPrefs.preferences!!.getBoolean("is_subscribe", false)) {
                    target.binding?.let {
                        (it.subscribeButton as ImageButton).visibility = if (position != 3) View.VISIBLE else View.GONE
                    }
                }
                else target.binding?.let { (it.subscribeButton as ImageButton).visibility = View.GONE }
                // Pages 0 and 1 show the title and back button and refresh through updateViews.
                // Pages 2 and 3 swap in a subtitle and hide the back button, and only page 2 shows
                // the voice action button. Other positions change no header views.
                when (position) {
                    0 -> {
                        target.binding?.let { (it.titleView as TextView).visibility = View.VISIBLE }
                        target.binding?.let { (it.subtitleView as TextView).visibility = View.GONE }
                        target.binding?.let { (it.backButton as ImageButton).visibility = View.VISIBLE }
                        target.binding?.let { (it.actionButton as ImageButton).visibility = View.GONE }
                        target.updateViews()
                        return
                    }
                    1 -> {
                        target.binding?.let { (it.titleView as TextView).visibility = View.VISIBLE }
                        target.binding?.let { (it.subtitleView as TextView).visibility = View.GONE }
                        target.binding?.let { (it.backButton as ImageButton).visibility = View.VISIBLE }
                        target.binding?.let { (it.actionButton as ImageButton).visibility = View.GONE }
                        target.updateViews()
                        return
                    }
                    2 -> {
                        target.binding?.let { (it.titleView as TextView).visibility = View.GONE }
                        target.binding?.let { (it.subtitleView as TextView).visibility = View.VISIBLE }
                        target.binding?.let { (it.subtitleView as TextView).text = target.getString(R.string.app_voice_action) }
                        target.binding?.let { (it.backButton as ImageButton).visibility = View.GONE }
                        target.binding?.let { (it.actionButton as ImageButton).visibility = View.VISIBLE }
                        target.binding?.let { (it.actionButton as ImageButton).setImageResource(R.drawable.ic_voice_action) }
                        return
                    }
                    3 -> {
                        target.binding?.let { (it.titleView as TextView).visibility = View.GONE }
                        target.binding?.let { (it.subtitleView as TextView).visibility = View.VISIBLE }
                        target.binding?.let { (it.backButton as ImageButton).visibility = View.GONE }
                        target.binding?.let { (it.subtitleView as TextView).text = target.getString(R.string.app_tv_power_action) }
                        target.binding?.let { (it.actionButton as ImageButton).visibility = View.GONE }
                        return
                    }
                    else -> return
                }
            }
        }
    }
}
