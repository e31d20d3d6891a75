/*
 * Lists every video in a grid or a vertical list and sends a chosen one to a connected device. A
 * tap on an item opens a popup of actions. When a device is connected, playMedia builds a
 * MediaInfo from a media-server URL, starts playback through VideoActivity's player and opens
 * MusicControlActivity. With no device, it saves the list and position and opens device search.
 * onResume replays a pending list stored in Paper once a device is connected. Shared preference
 * changes switch the layout or filter the adapter by the search text.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.mediaActivity.MediaSelectionAction
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.NoOffsetItemDecoration

import app.ui.remote.BaseRemoteActivity
import app.remote.ui.RemoteControlFragment
import app.binding2.FrameProgressRecyclerBinding
import callbacks.MediaCallback
import app.callback.EmptyStateObserver
import app.remote.dispatch.AppPrefs

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.connectsdk.core.MediaInfo

import io.paperdb.Paper

import java.io.File

import reflect.ViewHelpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AllVideosFragment : RemoteControlFragment(), MediaCallback {

    /**
     * Set only in onCreateView when both required views are found; reading it before then throws.
     */
    lateinit var binding: FrameProgressRecyclerBinding
    lateinit var noRecordFound: AppCompatButton
    private var isGridLayout = true
    private var emptyStateObserver: EmptyStateObserver? = null
    val items = arrayListOf<Media>()

    /**
     * Created lazily on first use, so requireActivity() runs only once the fragment is attached.
     */
    val adapter by lazy { MediaAdapter(requireActivity(), this) }

    override fun onItemClick(position: Int, mediaList: ArrayList<Media>, view: View) {
        ViewHelpers.hideKeyboard(view, mediaList)
        val media = mediaList[position]
        context?.let {
            // The popup's two callbacks run the file action or add the tapped item to the queue;
            // the trailing 4 is passed through as given.
            ViewHelpers.showMediaPopup(it, view, MediaSelectionAction(this, media, position, mediaList, 4), { performFileAction(media) }, { addToQueue(media) })
        }
    }

    override fun playMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {
        // Removes the external storage root and one separator, so a path like
        // "<root>/Movies/a.mp4" becomes "Movies/a.mp4" before the server URL is built from it.
        val SERVER_URL = AppUtils.mediaServerUrl(media.currentPath
            .replace("${Environment.getExternalStorageDirectory()}${File.separator}", ""))

        // Playback and the control screen need a connected device; otherwise the selection is kept
        // and the user is sent to connect one.
        if (instanceHelper.isConnected()) {
            (activity as? VideoActivity)?.updateMediaPlayer()

            val title = "${media.mediaName}"
            val subtitle = media.dateModified
            val mimeType = "video/*"

            // The server URL is used both as the stream and as the icon.
            val mediaInfo = MediaInfo.Builder(SERVER_URL, mimeType)
                .setTitle(title)
                .setDescription(subtitle)
                .setIcon(SERVER_URL)
                .build()

            (activity as? VideoActivity)?.mediaPlayer?.playMedia(mediaInfo, false, ImageLaunchListener())
            (activity as? BaseRemoteActivity)?.settings?.name = "video/*"

            val intent = Intent(context, MusicControlActivity::class.java)
            intent.putExtra("MEDIA_ITEM_POSITION", position)
            intent.putExtra("MEDIA_ITEM_VIDEO", true)
            // The list goes to the next screen through DataHolder rather than the intent; the
            // position extra indexes into it.
            DataHolder.data = mediaList
            startActivity(intent)
        } else {
            // Keeps the list and position before leaving for device search.
            AppUtils.saveMediaState(position, mediaList)
            openSearchActivity()
        }
    }

    override fun onFolderClick(folderModel: FolderModel, position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppPrefs.preferences must already be set, or the !! throws here.
        isGridLayout = AppPrefs.preferences!!.getBoolean("LAYOUT_MANAGER_GRID", true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root= layoutInflater.inflate(R.layout.fragment_recycler_view, container, false)
        // Bind the required views, failing with the missing view's id
        var missingId = R.id.progressBar
        val progressBar = androidx.datastore.preferences.a_2.s(root, R.id.progressBar) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.recyclerView
            val recyclerView = androidx.datastore.preferences.a_2.s(root, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                binding= FrameProgressRecyclerBinding(
                    root as FrameLayout,
                    progressBar,
                    recyclerView
                )

                noRecordFound = root.findViewById(R.id.actionButton)
                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the observer tied to the old view, because the adapter outlives the view.
        emptyStateObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        emptyStateObserver = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the adapter's coroutine scope so its work stops along with the fragment.
        adapter.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (instanceHelper.isConnected()) {
            val mediaPosition = Paper.book().read<Int>("MEDIA_POSITION_DB")
            val mediaList = Paper.book().read<ArrayList<Any>>("MEDIA_LIST_DB")
            // Pending playback is stored as two Paper keys; entries that are not Media are dropped
            // from the list. With three Media and position 1, item 1 is played and both keys are
            // deleted. If the filtered list is empty, nothing is played and both keys stay.
            if (mediaPosition != null || mediaList != null) {
                val mediaItems = mediaList?.filterIsInstanceTo(ArrayList<Media>())
                if (mediaItems == null || mediaItems.isNotEmpty()) {
                    if (mediaItems != null) {
                        mediaItems[mediaPosition!!]
                            .let { playMedia(it, mediaPosition, mediaItems) }
                    }
                    Paper.book().delete("MEDIA_LIST_DB")
                    Paper.book().delete("MEDIA_POSITION_DB")
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "LAYOUT_MANAGER_GRID") {
            // A missing preferences object reads as false, which selects the list layout.
            isGridLayout = sharedPreferences?.getBoolean("LAYOUT_MANAGER_GRID", true) == true
            adapter.apply {
                useGridLayout = isGridLayout
                notifyDataSetChanged()
            }
            if (isGridLayout) {
                // Four columns in grid mode; the list mode is vertical and not reversed.
                binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
                binding.recyclerView.addItemDecoration(NoOffsetItemDecoration(context))
            } else {
                binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            binding.recyclerView.adapter = adapter
        }

        if (key == "EDIT_TEXT_VALUE") {
            // Defaults to an empty query; the adapter gets the query and then filters by it.
            val s= sharedPreferences?.getString("EDIT_TEXT_VALUE", "")
            if(s!= null) {
                adapter.searchQuery = s
                adapter.notifyDataSetChanged()
                adapter.mediaFilter.filter(s)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set initial layout manager based on preferences
        adapter.apply {
            useGridLayout = isGridLayout
            notifyDataSetChanged()
        }
        if (isGridLayout) {
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
            binding.recyclerView.addItemDecoration(NoOffsetItemDecoration(context))
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        binding.recyclerView.adapter = adapter

        // Videos load on the Default dispatcher in the view lifecycle scope, so loading is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            this@AllVideosFragment.loadVideos()
        }

        // The observer is registered after the adapter is attached and is removed again in
        // onDestroyView.
        emptyStateObserver = EmptyStateObserver(this, 7).also { adapter.registerAdapterDataObserver(it) }
    }

    companion object {}
}
