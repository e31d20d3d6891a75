/*
 * Lists audio tracks, offers a popup menu for each track and casts a chosen track to the connected
 * device. playAudio builds a media-server URL from the track's path, plays it through the host
 * AudioActivity's media player and opens MusicControlActivity with the list converted to Media
 * items in DataHolder. Without a connection it passes the position and list to
 * AppUtils.saveMediaState and opens the search screen. onResume, once connected, replays a list
 * and position read from Paper. Adapter changes go to an AudioDataObserver of type 0.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import ac.universal.tv.remote.activity.mediaActivity.MediaSelectionAction
import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import app.binding2.FrameProgressRecyclerBinding
import app.remote.ui.RemoteControlFragment
import app.ui.remote.BaseRemoteActivity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.core.MediaInfo
import io.paperdb.Paper
import reflect.ViewHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import callback.AudioCallback

class AudioListFragment : RemoteControlFragment(), AudioCallback {

    val adapter: AudioAdapter by lazy { AudioAdapter(requireContext(), this) }
    lateinit var binding: FrameProgressRecyclerBinding
    lateinit var noRecordFound : AppCompatButton
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558517, container, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131362224
        val recyclerView = androidx.datastore.preferences.a_2.s(view, 2131362224) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362660
            val progressBar = androidx.datastore.preferences.a_2.s(view, 2131362660) as ProgressBar?
            if (progressBar != null) {
                val rootView = view as FrameLayout
                binding = FrameProgressRecyclerBinding(rootView, recyclerView, progressBar)

                noRecordFound = rootView.findViewById(2131362570)
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // The stored position and list are used only while a device is connected; otherwise they
        // stay in Paper for a later resume.
        if (instanceHelper.isConnected())
        {
            val mediaPosition = Paper.book().read<Int>("MEDIA_POSITION_DB")
            val mediaList = Paper.book().read<ArrayList<*>>("MEDIA_LIST_DB")

            if (mediaList != null || mediaPosition != null)
            {
                // Only AudioModel entries are kept. For example, a stored list of three tracks
                // with position 1 replays the second track with the full list, and then both keys
                // are deleted so the replay happens once.
                val playList = mediaList?.filterIsInstanceTo(ArrayList<AudioModel>())

                // A list holding no AudioModel skips both playback and deletion, while a position
                // stored without a list deletes both keys without playing anything.
                if (playList == null || !playList.isEmpty())
                {
                    if (mediaList != null)
                    {
                        val model = playList?.get(mediaPosition!!)

                        if (model != null)
                            playAudio(model, mediaPosition!!, playList)
                    }

                    Paper.book().delete("MEDIA_LIST_DB");
                    Paper.book().delete("MEDIA_POSITION_DB");
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences : SharedPreferences?, key : String ?)
    {
        if (key == "EDIT_TEXT_VALUE")
        {
            val newValue = sharedPreferences?.getString("EDIT_TEXT_VALUE", "")

            if (newValue != null)
            {
                adapter.query = newValue
                adapter.notifyDataSetChanged()
                adapter.filter.filter(newValue)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // This runs on the main thread in the view lifecycle scope, so loading stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            AudioListLoader(this@AudioListFragment).load()
        }
        val myObserver = AudioDataObserver(0, this)
        adapter.registerAdapterDataObserver(myObserver)
        dataObserver = myObserver
    }

    override fun onDestroyView() {
        // The observer is unregistered before super so that the adapter, which outlives the view,
        // stops notifying an observer bound to this view.
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        super.onDestroyView()
    }

    override fun showItemMenu(position: Int, audioModel: ArrayList<AudioModel>, view: View) {
        // The item is taken from the list passed in, and the popup is shown only while the
        // fragment has a context.
        val audio = audioModel[position]
        context?.let { ctx ->
            ViewHelpers.showMediaPopup(
                ctx, view,
                MediaSelectionAction(this, audio, position, audioModel, 2),
                OpenAudioAction(this, audio),
                QueueAudioAction(audio, this)
            )
        }
    }

    override fun openDetail(model: AudioModel, position: Int) {
    }

    override fun playAudio(model: AudioModel, position: Int, audioList: ArrayList<AudioModel>) {
        var url: String
        var stripped = AppUtils.stripStoragePath(model.path)

        url = AppUtils.mediaServerUrl(stripped)
        if (instanceHelper.isConnected())
        {
            (activity as? AudioActivity)?.updateMediaPlayer()

            // Playback and updateMediaPlayer run only when the host is an AudioActivity; with
            // another host the as? casts skip them, yet the control screen still opens.
            val mInfo = MediaInfo.Builder(url, "audio/*")
                .setTitle(model.title)
                .setDescription(model.dateModified)
                .setIcon(model.coverArt)
                .build()

            (activity as? AudioActivity)?.mediaPlayer?.playMedia(mInfo, false, AudioLaunchListener())

            (activity as? BaseRemoteActivity)?.settings?.name = "audio/*"

            // Convert the audio list into Media items for the control screen
            val mediaArrayList: ArrayList<Media> = ArrayList(audioList.size)

            for (audioModel in audioList)
            {
                val modelMedia = Media(
                    audioModel.id,
                    audioModel.dateModified,
                    0L,
                    audioModel.coverArt,
                    audioModel.album,
                    "",
                    audioModel.path,
                    audioModel.title,
                    audioModel.duration.toLong(),
                    0,
                    0,
                    "audio/*"
                )

                mediaArrayList.add(modelMedia)
            }

            val intent = Intent(requireContext(), MusicControlActivity::class.java)
            intent.putExtra("MEDIA_ITEM_POSITION",position)
            intent.putExtra("MEDIA_ITEM_VIDEO",false)

            // The converted list goes through DataHolder, not the intent; only the position and
            // the video flag travel as extras.
            DataHolder.data = mediaArrayList

            startActivity(intent)
        }
        else
        {
            // Without a connection nothing is cast and MusicControlActivity is not opened; the
            // request is saved and the search screen is shown instead.
            AppUtils.saveMediaState(position, audioList)

            openSearchActivity()
        }
    }

    companion object {
    }
}
