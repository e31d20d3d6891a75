/*
 * Shows video folders in a three-column grid and opens AlbumDetailActivity for the tapped folder.
 * onCreateView binds the recycler and progress bar, or throws with the id of the view that is
 * missing. onViewCreated sets up the grid, starts loadAlbums on a background dispatcher and
 * registers an empty-state observer on the adapter. onDestroyView removes that observer.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.mediaActivity.AlbumDetailActivity
import ac.universal.tv.remote.adapters.mediaadapters.FolderAdapter
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.utils.NoOffsetItemDecoration

import app.remote.ui.RemoteControlFragment
import app.binding2.FrameProgressRecyclerBinding
import callbacks.MediaCallback
import app.callback.EmptyStateObserver

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import reflect.ViewHelpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows video albums in a three-column grid. Tapping a folder opens AlbumDetailActivity; item taps
 * only call ViewHelpers.hideKeyboard.
 */
class VideoAlbumFragment : RemoteControlFragment(), MediaCallback {

    lateinit var binding: FrameProgressRecyclerBinding
    lateinit var noRecordFound: AppCompatButton
    private var emptyStateObserver: EmptyStateObserver? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = layoutInflater.inflate(R.layout.fragment_video_album, container, false)
        // Bind the required views, failing with the missing view's id
        var missingId = R.id.albumRecyclerView
        val recyclerView = androidx.datastore.preferences.a_2.s(root, R.id.albumRecyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.progressBar
            val progressBar = androidx.datastore.preferences.a_2.s(root, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                // The root must be a FrameLayout, or this cast throws.
                binding= FrameProgressRecyclerBinding(
                    root as FrameLayout,
                    recyclerView,
                    progressBar
                )

                noRecordFound = root.findViewById(R.id.actionButton)

                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Lazy, so the adapter is built on first use while the fragment is attached.
     */
    val adapter by lazy { FolderAdapter(requireActivity(), this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.addItemDecoration(NoOffsetItemDecoration(context))
        binding.recyclerView.adapter = adapter
        // A new empty list is made on each view creation and handed to loadAlbums.
        val folders = arrayListOf<FolderModel>()

        // This scope follows the fragment lifecycle rather than the view lifecycle, so loading can
        // continue after the view is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            this@VideoAlbumFragment.loadAlbums(folders)
        }
        // Registered after the adapter is attached; the 8 is passed through as given.
        emptyStateObserver = EmptyStateObserver(this, 8).also { adapter.registerAdapterDataObserver(it) }
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, so the adapter stops notifying this observer.
        emptyStateObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        emptyStateObserver = null
        super.onDestroyView()
    }

    override fun onFolderClick(folderModel: FolderModel, position: Int) {
        val intent = Intent(requireContext(), AlbumDetailActivity::class.java)
        // Passes the folder object, a video flag and the folder path as separate extras.
        intent.putExtra("FOLDER_MEDIA_OBJECT", folderModel)
        intent.putExtra("FOLDER_MEDIA_ISVIDEO", true)
        intent.putExtra("FOLDER_PATH_EXTRA", folderModel.path)
        startActivity(intent)
    }

    override fun onItemClick(position: Int, mediaList: ArrayList<Media>, view: View) {
        ViewHelpers.hideKeyboard(view, mediaList)
    }

    /**
     * Does nothing here; this fragment plays nothing directly.
     */
    override fun playMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {

    }
}
