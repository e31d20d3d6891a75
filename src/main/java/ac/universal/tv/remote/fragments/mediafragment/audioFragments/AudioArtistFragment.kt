/*
 * Shows audio artists in a three-column grid and opens AudioAlbumDetailActivity with the artist
 * flag set for the artist that is picked. onViewCreated attaches the adapter, starts ArtistLoader
 * on an IO thread and registers an AudioDataObserver of type 2, which shows the empty-state button
 * instead of the grid when the adapter has no items. Search text from shared preferences flows
 * into the adapter's query and filter. The observer is removed in onDestroyView, and the adapter's
 * coroutines are cancelled in onDestroy.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.activity.mediaActivity.AudioAlbumDetailActivity
import ac.universal.tv.remote.adapters.mediaadapters.AudioArtistAdapter
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.utils.NoOffsetItemDecoration
import app.binding2.FrameProgressRecyclerBinding
import app.remote.ui.RemoteControlFragment
import android.content.Intent
import android.content.SharedPreferences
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import callback.AudioCallback

class AudioArtistFragment : RemoteControlFragment(), AudioCallback {

    /**
     * Built on first use with requireContext(), so it must first be touched while the fragment is
     * attached. It lives as long as the fragment, across view recreation.
     */
    val adapter: AudioArtistAdapter by lazy { AudioArtistAdapter(requireContext(), this) }
lateinit var binding: FrameProgressRecyclerBinding
lateinit var noRecordFound: AppCompatButton
    /**
     * Holds the observer registered in onViewCreated so that onDestroyView can unregister that
     * exact instance. It is null while no view exists.
     */
    private var artistObserver: AudioDataObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558516, container, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131361937
        val recyclerView = androidx.datastore.preferences.a_2.s(view, 2131361937) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362660
            val progressBar = androidx.datastore.preferences.a_2.s(view, 2131362660) as ProgressBar?
            if (progressBar != null) {
                // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
                val rootView = view as FrameLayout
                binding = FrameProgressRecyclerBinding(rootView, recyclerView, progressBar)

                  noRecordFound = rootView.findViewById(2131362570)

                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

    override fun onDestroyView() {
        super.onDestroyView()
        artistObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        artistObserver = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's coroutine work once the fragment is gone.
        adapter.cancel()
    }

            override fun onSharedPreferenceChanged(sharedPreferences : SharedPreferences?, key : String ?)
            {
                if (key == "EDIT_TEXT_VALUE")
                {
                    // A missing key yields the empty default, so newValue is null only when
                    // sharedPreferences is null.
                    val newValue = sharedPreferences?.getString("EDIT_TEXT_VALUE", "")

                    if (newValue != null)
                    {
                        // The query is set before the notify and filter calls, so anything they
                        // read from adapter.query already has the new text.
                        adapter.query = newValue
                        adapter.notifyDataSetChanged()
                        adapter.filter.filter(newValue)
                    }
                }
            }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(NoOffsetItemDecoration(context))
        binding.recyclerView.adapter = adapter
        // The load is tied to the fragment's lifecycleScope, not the view's, so it keeps running
        // across view recreation until the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            ArtistLoader(this@AudioArtistFragment).load()
        }
        // Any type other than 0 or 1 selects the artist branch, so 2 makes the observer cast this
        // fragment to AudioArtistFragment.
        val myObserver = AudioDataObserver(2, this)
        adapter.registerAdapterDataObserver(myObserver)
        artistObserver = myObserver
    }

    override fun openDetail(model: AudioModel, position: Int) {
        var intent = Intent(requireContext(), AudioAlbumDetailActivity::class.java)
        intent.putExtra("AUDIO_FOLDER_MEDIA_OBJECT",model)
        // true marks the model as an artist for the shared detail activity; AudioAlbumFragment
        // passes false.
        intent.putExtra("AUDIO_ALBUM_ISARTIST",true)
        startActivity(intent)
    }

    override fun showItemMenu(position: Int, audioModel: ArrayList<AudioModel>, view: View) {
    }

    override fun playAudio(model: AudioModel, position: Int, audioList: ArrayList<AudioModel>) {
    }

    companion object {
    }
}
