/*
 * Lists device photos in a grid or a list chosen by a saved preference, and sends a picked photo
 * to the connected TV; with no connection it saves the pick and opens the search activity.
 * onCreateView builds the binding. onViewCreated sets up the RecyclerView, starts loading on the
 * IO dispatcher and registers an empty-state observer, which onDestroyView removes. openMedia
 * builds a MediaInfo from a media-server URL, asks the hosting PhotoActivity's player to show it,
 * and opens PhotoControllerActivity with the list passed through DataHolder. onResume replays a
 * pick stored in Paper once a device is connected, and preference changes switch the layout or
 * filter the adapter.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.activity.mediaActivity.MediaSelectionAction
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.NoOffsetItemDecoration
import base.MenuAction
import app.remote.ui.RemoteControlFragment
import callbacks.MediaCallback
import app.callback.EmptyStateObserver
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.core.MediaInfo
import com.google.common.reflect.w_2
import io.paperdb.Paper
import java.io.File
import reflect.ViewHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Passes itself as the MediaCallback to MediaAdapter and to MediaSelectionAction, so those
 * callbacks run on this fragment.
 */
class AllPhotosFragment : RemoteControlFragment(), MediaCallback {

    companion object {
        fun newInstance() = AllPhotosFragment()
    }

    lateinit var binding: w_2
    /**
     * Built on first access rather than at construction, because requireContext() throws before
     * the fragment is attached. The same adapter then serves every view the fragment creates,
     * until onDestroy cancels it.
     */
    private val adapterLazy = lazy { MediaAdapter(requireContext(), this) }
    lateinit var noRecordFound: AppCompatButton
    /**
     * Starts true and is replaced in onCreate from the stored preference, whose default is also
     * true, so an unset preference means a grid.
     */
    var isGridLayout = true
    private var emptyStateObserver: EmptyStateObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppPrefs.preferences must already be set by this point; the !! throws otherwise.
        isGridLayout = AppPrefs.preferences!!.getBoolean("LAYOUT_MANAGER_GRID_PHOTOS", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.all_photos, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131362637
        val recyclerView = androidx.datastore.preferences.a_2.s(view, 2131362637) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362660
            val progressBar = androidx.datastore.preferences.a_2.s(view, 2131362660) as ProgressBar?
            if (progressBar != null) {
                val root = view as ConstraintLayout
                binding = w_2(root, 24, recyclerView, progressBar)
                noRecordFound = root.findViewById(R.id.actionButton)
                return binding.b as ConstraintLayout
            }
        }
        // missingId still holds the id whose lookup failed. For example, if the first child exists
        // but the second does not, it names the second.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        
        // The adapter and the layout manager are set from the same flag so they agree;
        // onSharedPreferenceChanged repeats these steps when the flag changes.
        getPhotoAdapter().apply { 
            useGridLayout = isGridLayout
            notifyDataSetChanged()
        }
        
        // Grid mode uses four columns with NoOffsetItemDecoration; list mode is vertical and not
        // reversed.
        if(isGridLayout) {
            (binding.c as RecyclerView).layoutManager = GridLayoutManager(activity, 4)
            (binding.c as RecyclerView).addItemDecoration(NoOffsetItemDecoration(context))
        }else{
            (binding.c as RecyclerView).layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        }
        
        (binding.c as RecyclerView).adapter = getPhotoAdapter()
          
        // Loading runs on the IO dispatcher inside lifecycleScope, so it stays off the main thread
        // and is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            this@AllPhotosFragment.loadImages()
        }
        getPhotoAdapter().apply {
            // Kept in a field so onDestroyView can unregister exactly this instance.
            val observer = EmptyStateObserver(this@AllPhotosFragment, 5)
            emptyStateObserver = observer
            registerAdapterDataObserver(observer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, and onViewCreated registers a new observer each time, so
        // unregistering here stops observers from piling up when the view is recreated.
        emptyStateObserver?.let { getPhotoAdapter().unregisterAdapterDataObserver(it) }
        emptyStateObserver = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is held by the fragment and outlives the view, so it is cancelled with the
        // fragment.
        getPhotoAdapter().cancel()
    }

    override fun onItemClick(position: Int, mediaList: ArrayList<Media>, view: View) {
        ViewHelpers.hideKeyboard(view, mediaList)
        val media = mediaList[position]
        
        context?.let {
            ViewHelpers.showMediaPopup(it, view, MediaSelectionAction(this, media, position, mediaList, 3),
                OpenPhotoAction(this, media), MenuAction(5))
        }
    }

    override fun openMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {

        // Makes the path relative to external storage. For example, root /storage/emulated/0 and
        // path /storage/emulated/0/DCIM/a.jpg give DCIM/a.jpg. Note that replace removes every
        // occurrence of that prefix, not only a leading one.
        val tempPath = media.currentPath.replace(Environment.getExternalStorageDirectory().toString()+File.separator,"")

        val url = AppUtils.mediaServerUrl(tempPath)

        // Connected: the photo is sent now. Not connected: the position and list are saved and
        // onResume can reopen them later.
        if(instanceHelper.isConnected()) {
            val act = activity

            if(act is PhotoActivity) {
                act.updateMediaPlayer()
            }

            val title = media.mediaName.toString()
            val description = media.dateModified

            val mediaInfo = MediaInfo.Builder(url, "image/*")
                .setTitle(title)
                .setDescription(description)
                .setIcon(url)
                .build()

            val currentActivity = activity
            if(currentActivity is PhotoActivity) {
                // Nothing is sent if the activity is not a PhotoActivity or its mediaPlayer is
                // null.
                currentActivity.mediaPlayer?.displayImage(mediaInfo, ImageLaunchListener())
            }

            (activity as? BaseRemoteActivity)?.settings?.name = "image/*"

            context?.let {
                val mediaIntent = Intent(context, PhotoControllerActivity::class.java)
                mediaIntent.apply {
                    putExtra(
                        "MEDIA_ITEM_POSITION",
                        position
                    )
                    // The list travels through the static DataHolder, not the intent; only the
                    // position is an extra, and the holder is filled before startActivity.
                    DataHolder.data = mediaList
                }
                startActivity(mediaIntent)
            }
        }else{
            AppUtils.saveMediaState(position,mediaList)
            openSearchActivity()
        }
    }

    /**
     * Photos here are not grouped into folders, so folder clicks do nothing.
     */
    override fun onFolderClick(albumFolder: FolderModel, position: Int) {
    }

    fun getPhotoAdapter() = adapterLazy.value

    override fun onResume() {
        super.onResume()
        // Saved state is replayed only while connected; otherwise it stays stored for a later
        // resume.
        if (instanceHelper.isConnected()) {
            // Read the media state saved while no device was connected
            val savedPosition: Int? = Paper.book().read("MEDIA_POSITION_DB")
            // Entries that are not Media are dropped below by filterIsInstance, so a list holding
            // only other types counts as empty.
            val mediaList: ArrayList<*>? = Paper.book().read("MEDIA_LIST_DB")

            // Null Pointer Check
            if ((mediaList != null || savedPosition != null)) {
                // Extract the media items from the saved list which will be opened
                val extractedMediaList: ArrayList<Media>? =
                    mediaList?.filterIsInstance<Media>()?.let { java.util.ArrayList(it) }

                // Null Pointer Check for extractedMediaList
                if (extractedMediaList == null || extractedMediaList.isNotEmpty()) {
                    // Open Media
                    if (extractedMediaList != null) {
                        // To reach this point the list must be non-empty. savedPosition must be
                        // non-null and inside the list; for example, position 2 of a three-item
                        // list opens the third photo.
                        val mediaPosition = savedPosition!!
                        val media = extractedMediaList[mediaPosition]
                        media?.let {
                            openMedia(it, mediaPosition, extractedMediaList)
                        }
                    }

                    // Delete Data Saved
                    Paper.book().delete("MEDIA_LIST_DB")
                    // Both keys are removed after a replay, or when only the position was stored.
                    // When the extracted list is empty, the whole block is skipped and the keys
                    // stay.
                    Paper.book().delete("MEDIA_POSITION_DB")
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "LAYOUT_MANAGER_GRID_PHOTOS") { // Handle only if the changed key matches
            // A null SharedPreferences makes the comparison false, so the layout falls back to
            // list mode.
            isGridLayout = sharedPreferences?.getBoolean("LAYOUT_MANAGER_GRID_PHOTOS", true) == true

            // Update the adapter and layout
            getPhotoAdapter().apply {
                useGridLayout = isGridLayout
                notifyDataSetChanged()
            }

            // Setting the adapter again after swapping the layout manager makes the RecyclerView
            // rebind its items with the new layout.
            if (isGridLayout) {
                (binding.c as RecyclerView).layoutManager = GridLayoutManager(activity, 4)
                (binding.c as RecyclerView).addItemDecoration(NoOffsetItemDecoration(context))
            } else {
                (binding.c as RecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }

            (binding.c as RecyclerView).adapter = getPhotoAdapter()
        }else if(key == "EDIT_TEXT_VALUE"){
            // Because of the "" default, a missing value becomes an empty query and is still
            // passed to the filter.
            val searchQuery = sharedPreferences?.getString("EDIT_TEXT_VALUE", "")
            searchQuery?.let {
                // The query is stored on the adapter and the list is refreshed before mediaFilter
                // runs the filtering.
                getPhotoAdapter().searchQuery = searchQuery
                getPhotoAdapter().notifyDataSetChanged()

                // Apply the filter to the adapter
                getPhotoAdapter().mediaFilter.filter(searchQuery)
            }
        }
    }
}
