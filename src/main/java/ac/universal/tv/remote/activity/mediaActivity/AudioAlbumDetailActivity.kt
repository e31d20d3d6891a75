/*
 * Lists the songs of one album or one artist passed in the intent, and plays a chosen song on the
 * connected TV. onCreate builds a MediaStore selection and hands it to f_2.a0 with an
 * AudioCursorMapper that is given the list the adapter shows, and an adapter observer toggles the
 * empty-state layout. Keywords travel through the EDIT_TEXT_VALUE preference: saveSearchQuery
 * writes them, and onSharedPreferenceChanged filters the adapter, but only while registered
 * between onResume and onPause. playAudio casts and opens MusicControlActivity when connected,
 * otherwise it saves the selection and starts connecting; onResume replays a list and position
 * read from Paper storage.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.searchView.SearchView
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.AppUtils.saveMediaState
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.net.toUri
import androidx.datastore.preferences.a_2
import androidx.recyclerview.widget.RecyclerView
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import callback.AudioCallback
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bumptech.glide.f_2
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import app.binding2.SearchScreenBinding
import io.paperdb.Paper
import reflect.ViewHelpers
import media.AudioCursorMapper
import java.io.File
import java.util.Arrays

class AudioAlbumDetailActivity : BaseRemoteActivity(), AudioCallback,
    OnSharedPreferenceChangeListener {
    val binding by lazy(AudioAlbumDetailBindingFactory(this, 0) as () -> SearchScreenBinding)
    val mediaAdapter by lazy { AudioAdapter(this, this) }
    lateinit var searchView: SearchView
    var actionButton: AppCompatButton? = null
    val noRecordFound: View get() = binding.root.findViewById(R.id.layoutError)

    /**
     * Reads the album or artist AudioModel from AUDIO_FOLDER_MEDIA_OBJECT. API 33 and up use the
     * typed overload, and older releases use the untyped call plus a cast. onCreate calls this
     * three times, and each call reads the extra again.
     */
    fun getAudioModelFromIntent(): AudioModel? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("AUDIO_FOLDER_MEDIA_OBJECT", AudioModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("AUDIO_FOLDER_MEDIA_OBJECT") as AudioModel
        }
    }
    override fun updateUi() {
        miniControlCard?.visibility= View.GONE
        binding.rippleButton1.setImageResource(R.drawable.mode_cast_connect_24)
    }

    /**
     * Opens the popup menu for the tapped row, passing the song, its position and the list it came
     * from.
     */
    override fun showItemMenu(position: Int, audioModels: java.util.ArrayList<AudioModel>, view: View) {
        val audioModel = audioModels[position]
        ViewHelpers.showMediaPopup(
            this, view,
            MediaSelectionAction(this, audioModel, position, audioModels, 1),
            AudioAlbumQueueTask(this, audioModel),
            AudioAlbumQueueTask(audioModel, this)
        )

    }

    override fun onItemClick(audioModel: AudioModel, position: Int) {
    }

    /**
     * Turns a local file path into a media-server URL. Example: with external storage at
     * /storage/emulated/0, the path /storage/emulated/0/Music/a.mp3 becomes Music/a.mp3 before
     * AppUtils.mediaServerUrl is applied.
     */
    override fun playAudio(audioModel: AudioModel, position: Int, objects: java.util.ArrayList<AudioModel>) {
        var path: String? = audioModel.path
        var trimPath =
            path!!.replace(Environment.getExternalStorageDirectory().toString() + File.separator,
                "")
        path = AppUtils.mediaServerUrl(trimPath)
        // Connected case: plays through mediaPlayer, which is skipped when the device offers none.
        // It then hands the whole list over through DataHolder.data, while the intent carries only
        // the position and a non-video flag.
        if (connectionManager.isConnected()) {
            updateMediaPlayer()
            val title = audioModel.title
            val desc = audioModel.dateModified
            val iconURL = audioModel.coverArt
            val mediaInfo = MediaInfo.Builder(path, "audio/*")
                .setTitle(title)
                .setDescription(desc)
                .setIcon(iconURL)
                .build()
            if (mediaPlayer != null) {
                mediaPlayer!!.playMedia(mediaInfo,false, AudioLaunchListener(this))
            }
            settings.name = "audio/*"
            // Sized to the input so each AudioModel maps to one Media at the same index, which
            // keeps MEDIA_ITEM_POSITION pointing at the chosen song.
            val playList = ArrayList<Media>(objects.size)
            for (`object` in objects) {
                playList.add(
                    Media(
                        `object`.id,
                        `object`.dateModified,
                        0,
                        `object`.coverArt,
                        `object`.album,
                        "",
                        `object`.path,
                        `object`.title,
                        `object`.duration.toLong(),
                        0,
                        0,
                        "audio/*"
                    )
                )
            }
            val intent = Intent(this, MusicControlActivity::class.java)
            intent.putExtra("MEDIA_ITEM_POSITION", position)
            intent.putExtra("MEDIA_ITEM_VIDEO", false)
            DataHolder.data = playList
            startActivity(intent)
        } else {
            // Not connected: the position and list go to saveMediaState, and the connect flow
            // starts instead of playback.
            saveMediaState(position, objects)
            connectOrDisconnect(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Same ad choice by a_2.y(): 1 loads a native ad, 2 loads a banner, anything else loads
        // nothing. Null is passed in place of the callbacks here.
        when (a_2.y()){
            1->{ loadAdIntoLayout(binding.cornerLayout, ADUnitPlacements.MM_MEDIA_NATIVE_AD, "media_native_ad", null, null)}
            2 ->{
                 loadBanner(binding.cornerLayout, getString(R.string.BANNER_AD_UNIT_ID), null)
            }
            else ->{}
        }
           // Takes the media-player capability of an already connected device so playAudio can use
           // it. Without a device, mediaPlayer is left as it was.
           if (connectionManager.connectedDevice != null){
               this@AudioAlbumDetailActivity.mediaPlayer = connectionManager.connectedDevice
               .getCapability(MediaPlayer::class.java)
        }
        searchView = binding.searchView
        initMiniControlView(binding.root)
        actionButton = binding.root.findViewById(R.id.player_bar_play_pause)
        // The header shows the artist name when AUDIO_ALBUM_ISARTIST is true, otherwise the album
        // name.
        binding.textView.text =  if(intent.getBooleanExtra("AUDIO_ALBUM_ISARTIST",false )){
           getAudioModelFromIntent()?.artist
        } else  getAudioModelFromIntent()?.album
        binding.recyclerView.adapter = mediaAdapter
        binding.rippleButton2.setOnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE

        }
        searchView.setSearchViewEventListener { keyword ->
            saveSearchQuery(keyword)
        }
        // Registered before the list is set below, so the notifyDataSetChanged there already
        // updates the empty-state layout. Only whole-set changes are observed, so range
        // notifications leave the layout as it is.
        mediaAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.root.findViewById<View>(R.id.layoutError).visibility =
                    if (mediaAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        })
        binding.rippleButton.setOnClickListener(View.OnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE

        })
        var audioModels: ArrayList<AudioModel>? = null
        val albumModel = getAudioModelFromIntent()
        if (albumModel != null) {
            val albumId = albumModel.albumId
            val albumSongs = ArrayList<AudioModel>()
            audioModels = albumSongs

            val artworkUri = "content://media/external/audio/albumart".toUri()
            // From Android 10 the external volume URI is built by name; older releases use the
            // fixed constant.
            val external =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Audio.Media.getContentUri("external")
                else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = java.util.ArrayList(
                Arrays.asList(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.TRACK,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.DATE_MODIFIED
                )
            )
            // BUCKET_DISPLAY_NAME exists for audio only from Android 10, which is why the
            // projection is a mutable list extended here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                projection.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            }
            // The album id (or, for an artist, the artist's name) is bound through the "?"
            // placeholder as a string.
            val isArtist = intent.getBooleanExtra("AUDIO_ALBUM_ISARTIST", false)
            // Example: album id 42 gives "album_id = ?" with the argument "42". In artist mode the
            // selection is "artist = ?" with the artist's name.
            val where = (if (isArtist) MediaStore.Audio.AudioColumns.ARTIST else MediaStore.Audio.AudioColumns.ALBUM_ID) + " = ?"
            val whereVal = arrayOf(if (isArtist) albumModel.artist else albumId.toString())
            // The mapper receives artworkUri and albumSongs, the same list object that audioModels
            // points to and that the adapter is given below.
            f_2.a0(
                this@AudioAlbumDetailActivity,
                external,
                projection.toTypedArray<String>(),
                where,
                whereVal,
                null,
                AudioCursorMapper(artworkUri, albumSongs, 0)
            )
        }

        audioModels
        ?.let { mediaList ->
            mediaAdapter.items = mediaList
            mediaAdapter.filteredItems = mediaList
            mediaAdapter.notifyDataSetChanged()
        }
        binding.rippleButton1.setOnClickListener{
            connectOrDisconnect(false)
        }

    }

    /**
     * Unregisters the preference listener so keyword changes are not applied while the screen is
     * paused. onResume registers it again.
     */
    override fun onPause() {
        super.onPause()
        AppPrefs.prefs!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        AppPrefs.prefs!!.registerOnSharedPreferenceChangeListener(this)
        if (connectionManager.isConnected()){
            binding.rippleButton1.setImageResource(R.drawable.cast_connected_24)
            // Both values are read only when a device is connected, so a stored list is played
            // only after connecting.
            val mediaPosition = Paper.book().read<Int>("MEDIA_POSITION_DB")
            val mediaList = Paper.book().read<ArrayList<Any>>("MEDIA_LIST_DB")


            // Resume a pending media state if one was stored
            if (mediaList != null || mediaPosition != null) {

                // Keep only the AudioModel elements
                val audioModels = mediaList?.mapNotNull { item ->
                    if (item is AudioModel) {
                        item
                    } else {
                        null
                    }
                }?.let { ArrayList(it) }


                // An empty stored list is left untouched
                if (audioModels == null || audioModels.isNotEmpty()) {
                    if (audioModels != null) {
                        val audioModel = audioModels.get(mediaPosition!!)
                        playAudio(audioModel, mediaPosition, audioModels)
                    }

                    Paper.book().delete("MEDIA_LIST_DB")
                    Paper.book().delete("MEDIA_POSITION_DB")
                }
            }

        }else updateUi()
        showMiniController()

    }



    /**
     * Reacts only to EDIT_TEXT_VALUE: the keyword becomes the adapter query, the list is redrawn,
     * and the adapter's filter runs with it. A null value changes nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "EDIT_TEXT_VALUE") {
            val keyword = sharedPreferences?.getString("EDIT_TEXT_VALUE", "")
            if (keyword != null) {
                mediaAdapter.query = keyword
                mediaAdapter.notifyDataSetChanged()

                mediaAdapter.filter.filter(keyword)

            }
        }
    }
    companion object {
        const val INITIAL_VALUE = 0
    }

}
