/*
 * Shows photo album folders in a three-column grid and opens AlbumDetailActivity for a tapped
 * folder, flagged as not video. onCreateView builds a FrameProgressRecyclerBinding from the
 * layout. onViewCreated attaches the FolderAdapter, starts loading on the IO dispatcher and
 * registers an empty-state observer, which onDestroyView removes. Taps on single media only hide
 * the keyboard, and openMedia does nothing.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.mediaActivity.AlbumDetailActivity
import ac.universal.tv.remote.adapters.mediaadapters.FolderAdapter
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.utils.NoOffsetItemDecoration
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import reflect.ViewHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the MediaCallback given to FolderAdapter.
 */
class PhotoAlbumFragment: Fragment(), MediaCallback {

    companion object {}

    lateinit var binding: FrameProgressRecyclerBinding
    lateinit var noRecordFound: AppCompatButton
    /**
     * Lazy, so requireContext() runs on first use after attach; the one adapter is reused by every
     * view this fragment creates.
     */
    val adapterLazy = lazy { FolderAdapter(requireContext(), this) }
    private var emptyStateObserver: EmptyStateObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frame_progress_recycler, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131362636
        val recyclerView = androidx.datastore.preferences.a_2.s(view, 2131362636) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362660
            val progressBar = androidx.datastore.preferences.a_2.s(view, 2131362660) as ProgressBar?
            if (progressBar != null) {
                val layout = view as FrameLayout
                binding = FrameProgressRecyclerBinding(layout, recyclerView, progressBar)
                noRecordFound = layout.findViewById(R.id.actionButton)
                return binding.root
            }
        }
        // missingId still holds the id whose lookup failed, so the message names the first child
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.addItemDecoration(NoOffsetItemDecoration(context))

        val adapter = getAlbumAdapter()

        binding.recyclerView.adapter = adapter

        // A fresh empty list is made for each view and handed to loadImages, which runs on the IO
        // dispatcher and is cancelled with the fragment's lifecycle.
        val folderList = ArrayList<FolderModel>()

        //RUN THE BACKGROUND TASK
        lifecycleScope.launch(Dispatchers.IO) {
            this@PhotoAlbumFragment.loadImages(folderList)
        }

        // Kept so onDestroyView can unregister this same instance from the adapter, which outlives
        // the view.
        emptyStateObserver = EmptyStateObserver(this, 6).also { adapter.registerAdapterDataObserver(it) }
    }

    override fun onDestroyView() {
        // Removing the observer before super.onDestroyView stops a recreated view from adding a
        // second observer to the same adapter.
        emptyStateObserver?.let { getAlbumAdapter().unregisterAdapterDataObserver(it) }
        emptyStateObserver = null
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, mediaList: ArrayList<Media>, view: View) {
        ViewHelpers.hideKeyboard(view, mediaList)
    }

    override fun openMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {
    }

    override fun onFolderClick(albumFolder: FolderModel, position: Int) {
        val intent = Intent(requireContext(), AlbumDetailActivity::class.java)
        // The folder goes as an intent extra, so FolderModel has to be Parcelable or Serializable
        // for this putExtra call to compile.
        intent.putExtra("FOLDER_MEDIA_OBJECT", albumFolder)
        intent.putExtra("FOLDER_MEDIA_ISVIDEO", false)
        startActivity(intent)
    }

    fun getAlbumAdapter() = adapterLazy.value
}
