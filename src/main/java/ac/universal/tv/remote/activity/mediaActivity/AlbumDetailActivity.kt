/*
 * Shows the media of one album, taken from the folder passed in the intent, lets the user switch
 * between grid and list and search the items, and sends a tapped item to a connected TV or to a
 * controller screen. onCreate launches an IO coroutine whose callback list goes to loadMediaList,
 * which filters by album name and hands the result to updateMediaList on the UI thread. Layout and
 * search changes are not applied directly: the layout toggle and SearchHistorySaver write to
 * AppPrefs, and onSharedPreferenceChanged applies them. That listener is registered only between
 * onResume and onPause. playMedia, reached through MediaCallback, either casts through the
 * MediaPlayer capability or starts a connection, and then openPlayer starts a controller activity.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.searchView.SearchView
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.NoOffsetItemDecoration
import app.ui.remote.BaseRemoteActivity
import callbacks.MediaCallback
import binding.AlbumDetailBinding
import F5.IntentExtras
import logging.AppLogger
import app.callback.EmptyStateObserver
import app.remote.dispatch.AppPrefs
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bumptech.glide.f_2
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import io.paperdb.Paper
import java.util.Locale
import reflect.ViewHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Acts as the MediaCallback for its own adapter and as the AppPrefs change listener; the
 * FOLDER_MEDIA_ISVIDEO extra decides both which list is requested and which controller activity
 * opens.
 */
class AlbumDetailActivity : BaseRemoteActivity(), MediaCallback,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy = lazy { AlbumDetailBinding.inflate(layoutInflater) }
    val binding: AlbumDetailBinding by bindingLazy

    /**
     * Built with this activity as both context and MediaCallback, so item clicks come back to
     * onItemClick and playMedia.
     */
    private val adapterLazy = lazy { MediaAdapter(this, this) }
    val adapter: MediaAdapter by adapterLazy

    lateinit var searchView: SearchView
    lateinit var noRecordFound: AppCompatButton
    /**
     * Mirrors the persisted LAYOUT_MANAGER_GRID_ALBUM preference; onCreate reads it and
     * onSharedPreferenceChanged keeps it in step.
     */
    var isGridLayout = true
    /**
     * Backing list handed to the adapter; updateMediaList only appends to it.
     */
    val mediaItems: ArrayList<Media> = ArrayList()

    companion object {
        const val initialPosition = 0
    }

    /**
     * Keeps items whose albumName equals the given name exactly, case included, and a null name
     * matches only items with a null albumName. Example: album names [A, B, A] filtered with "A"
     * give two items.
     */
    fun filterMediaByAlbum(albumName: String?, mediaList: ArrayList<Media>): ArrayList<Media> {
        return mediaList.filter { it.albumName == albumName } as ArrayList<Media>
    }

    /**
     * Not-connected state, called from onResume when no device is connected.
     */
    override fun updateUi() {
        miniControlCard?.visibility = View.GONE
        binding.castButton.setImageResource(R.drawable.ic_search_device)
    }

    /**
     * The adapter flag is set and rebinding is requested before the layout manager changes, so
     * rows are drawn in the matching style. Grid mode uses four columns, and the adapter is
     * reattached after the new layout manager is set.
     */
    fun applyLayoutManager(useGrid: Boolean) {
        adapter.useGridLayout = useGrid
        adapter.notifyDataSetChanged()

        binding.recyclerView.run {
            if (useGrid) {
                layoutManager = GridLayoutManager(this@AlbumDetailActivity, 4)
                addItemDecoration(NoOffsetItemDecoration(this@AlbumDetailActivity))
            } else {
                layoutManager = LinearLayoutManager(
                    this@AlbumDetailActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
            adapter = this@AlbumDetailActivity.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        loadAndSetAds()

        searchView = binding.searchView
        noRecordFound = binding.root.findViewById(R.id.actionButton)

        initMiniControlView(binding.root)

        val folderPath = intent.getStringExtra("FOLDER_PATH_EXTRA")

        // The MediaPlayer capability is taken here only when a device is already connected;
        // otherwise mediaPlayer is left as it was.
        connectionManager.connectedDevice?.let {
            mediaPlayer = it.getCapability(MediaPlayer::class.java)
        }

        //Layout Grid/Linear Function
        isGridLayout = AppPrefs.prefs.getBoolean("LAYOUT_MANAGER_GRID_ALBUM", true)

        // Sets the icon from the stored choice before the list is laid out.
        if (isGridLayout) binding.layoutToggle.setImageResource(R.drawable.ic_grid)
        else binding.layoutToggle.setImageResource(R.drawable.ic_linear)

        // Only writes the flipped value; onSharedPreferenceChanged then applies the layout and
        // swaps the icon.
        binding.layoutToggle.setOnClickListener {
            isGridLayout = !isGridLayout
            AppPrefs.prefs.edit { putBoolean("LAYOUT_MANAGER_GRID_ALBUM", isGridLayout) }
        }

        applyLayoutManager(isGridLayout)

        // Swaps the title for the search input; hiding the input also cancels the search.
        binding.searchToggle.setOnClickListener {
            if (binding.searchView.isVisible) {
                binding.searchView.isVisible = false
                binding.titleText.isVisible = true
                binding.searchView.cancelSearch()
            } else {
                binding.searchView.isVisible = true
                binding.titleText.isVisible = false
                binding.searchView.showInput()
            }
        }

        //Search Function
        searchView.setSearchViewEventListener(object : SearchView.OnSearchViewEventListener {
            override fun onSearchViewShown() {}

            override fun onSearchViewClosed() {}

            // Each change is written to AppPrefs under EDIT_TEXT_VALUE, which the preference
            // listener turns into an adapter filter; null text writes nothing.
            override fun onSearchTextChanged(text: CharSequence?) {
                if (text != null) {
                    SearchHistorySaver(text.toString()).save()
                }
            }

            override fun onDeleteButtonClick() {
            }

            override fun onSearchClick(text: String?) {
                // Strips leading and trailing characters up to and including space, control
                // characters among them, before saving.
                val keywords = text!!.trim { it <= ' ' }
                SearchHistorySaver(keywords).save()
            }

            override fun onKeyboardVisibilityChanged(isVisible: Boolean) {

            }
        })

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        //Get the folder Model Data
        binding.titleText.text = folderModel?.folderName

        // They stay disabled until updateMediaList receives a list.
        binding.layoutToggle.isClickable = false
        binding.searchToggle.isClickable = false

        // Decides whether "videos" or "images" is requested below.
        val isVideo = intent.getBooleanExtra("FOLDER_MEDIA_ISVIDEO", false)

        //Fetching files from the storage Its media Files
        if (isVideo) {
            // Runs on the IO dispatcher within the activity's lifecycle scope; the list given to
            // the lambda goes to loadMediaList.
            lifecycleScope.launch(Dispatchers.IO) {
                W0_2.u(this@AlbumDetailActivity, "videos") {
                    loadMediaList(it)
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                W0_2.u(this@AlbumDetailActivity, "images") {
                    loadMediaList(it)
                }
            }
        }

        //Observer For Controlling The View Behaviour
        adapter.registerAdapterDataObserver(EmptyStateObserver(this, 1))

        binding.castButton.setOnClickListener {
            connectOrDisconnect(true)
        }
    }

    private fun loadAndSetAds() {
        // A result of 1 loads a native ad into adContainer, 2 loads a banner, and any other value
        // loads nothing.
        when (a_2.y()) {
            1 -> {
                val logger = AppLogger.logger
                logger.setTag("VideoAlbum Native AD")
                logger.debug("Native Ad loading call")
                loadAdIntoLayout(
                    binding.adContainer,
                    ADUnitPlacements.MM_MEDIA_NATIVE_AD,
                    "media_native_ad",
                    {},
                    {}
                )
            }

            2 -> {
                val logger = AppLogger.logger
                logger.setTag("VideoAlbum Banner AD")
                logger.debug("Banner Ad loading call")
                loadBanner(binding.adContainer, getString(R.string.banner_home_footer)) {}
            }
        }
    }

    /**
     * Read from the intent on every access: API 33 and above go through IntentExtras, older
     * releases read the Serializable extra FOLDER_MEDIA_OBJECT.
     */
    val folderModel: FolderModel?
        get() {
            val folderModel: FolderModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getFolderMediaExtra(intent) as FolderModel?
            } else {
                intent.getSerializableExtra("FOLDER_MEDIA_OBJECT") as FolderModel
            }
            return folderModel
        }

    /**
     * Can run off the main thread, so the adapter is updated only inside runOnUiThread. If the
     * folder or its name is missing, it returns early, leaving the loading view shown and both
     * toggles unclickable.
     */
    fun loadMediaList(mediaList: ArrayList<Media>) {
        val android = initialPosition
        val folderModel = folderModel ?: return
        val albumName = folderModel.folderName ?: return

        //Filtering to get the Album Name Media
        val filteredList = filterMediaByAlbum(f_2.B(albumName), mediaList)

        //Updating the Ui with the Media Files
        runOnUiThread { updateMediaList(filteredList) }
    }

    /**
     * Appends to mediaItems rather than replacing them, so a second call adds the same items
     * again. A null list changes nothing.
     */
    fun updateMediaList(filteredList: List<Media>?) {
        if (filteredList != null) {
            for (media in filteredList) {
                mediaItems.add(media)
            }
            adapter.updateList(mediaItems)
            // Loading is hidden and the toggles enabled only once a non-null list arrives.
            binding.loadingView.visibility = View.GONE
            binding.layoutToggle.isClickable = true
            binding.searchToggle.isClickable = true
        }
    }

    override fun onFolderClick(folderModel: FolderModel, newItemsSize: Int) {
        //This Function Will not be implemented Over here
    }

    /**
     * newItemsSize is the index of the tapped item in mediaList. The keyboard is hidden first,
     * then a popup is shown holding a MediaSelectionAction and two MediaActionTask objects built
     * with last argument 0 and 1.
     */
    override fun onItemClick(
        newItemsSize: Int,
        mediaList: ArrayList<Media>,
        holder: View
    ) {
        ViewHelpers.hideKeyboard(holder, mediaList)

        val currentClickedMedia = mediaList[newItemsSize]
        val mediaType = currentClickedMedia.mediaType.lowercase(Locale.getDefault())
        val isVideo = "video" in mediaType

        val selectionAction = MediaSelectionAction(this, currentClickedMedia, newItemsSize, mediaList, 0)

        val folderLoadTask = MediaActionTask(currentClickedMedia, this, 0)

        val multiSelectAction = MediaActionTask(currentClickedMedia, this, 1)

        ViewHelpers.showMediaPopup(this, holder, selectionAction, folderLoadTask, multiSelectAction)
    }

    /**
     * The branch is chosen by the FOLDER_MEDIA_ISVIDEO extra, not by media.mediaType. The file
     * path is stripped of its storage prefix and turned into a server URL, which is also used as
     * the icon.
     */
    override fun playMedia(
        media: Media,
        newItemsSize: Int,
        mediaList: ArrayList<Media>
    ) {
        val mediaPath = AppUtils.stripStoragePath(media.currentPath)
        val mediaUrl = AppUtils.mediaServerUrl(mediaPath)

        val isVideo = intent.getBooleanExtra("FOLDER_MEDIA_ISVIDEO", false)

        if (isVideo) {
            //Launching media as video
            val title = media.mediaName.toString()
            val description = media.dateModified

            val connectedCapability = connectionManager.connectedDevice

            // Casts only when a device exists and reports connected; the launch listener bodies
            // are empty, so neither result changes the screen.
            if (connectedCapability != null && connectedCapability.isConnected) {
                updateMediaPlayer()
                val mediaInfo = MediaInfo.Builder(mediaUrl, "video/*")
                    .setTitle(title)
                    .setDescription(description)
                    .setIcon(mediaUrl)
                    .build()

                // Start playback using the MediaPlayer capability
                mediaPlayer?.playMedia(mediaInfo, false, object : MediaPlayer.LaunchListener {
                    override fun onError(error: ServiceCommandError?) {
                    }

                    override fun onSuccess(mediaPlayerObject: MediaPlayer.MediaLaunchObject?) {
                    }
                })
            } else {
                //Controller Code here with no Connection to the Tv
                AppUtils.saveMediaState(newItemsSize, mediaList)
                // Starts the connection flow after the item state is saved; onResume looks for a
                // stored list and position once a device is connected.
                connectOrDisconnect(false)
            }

            // Runs after either branch, so the controller screen opens whether or not casting
            // started.
            openPlayer(newItemsSize, mediaList, true, "video/*")
        } else {
            //Launching media as image

            val title = media.mediaName.toString()
            val description = media.dateModified

            val connectedCapability = connectionManager.connectedDevice

            // Same flow as the video branch, but with displayImage and the image MIME type.
            if (connectedCapability != null && connectedCapability.isConnected) {
                updateMediaPlayer()
                val mediaInfo = MediaInfo.Builder(mediaUrl, "image/*")
                    .setTitle(title)
                    .setDescription(description)
                    .setIcon(mediaUrl)
                    .build()

                // Show the image using the MediaPlayer capability
                mediaPlayer?.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {
                    override fun onError(error: ServiceCommandError?) {
                    }

                    override fun onSuccess(mediaPlayerObject: MediaPlayer.MediaLaunchObject?) {
                    }

                })
            } else {
                //Controller Code here with no Connection to the Tv
                AppUtils.saveMediaState(newItemsSize, mediaList)
                connectOrDisconnect(false)
            }

            openPlayer(newItemsSize, mediaList, false, "image/*")
        }
    }

    /**
     * The isVideo argument only goes into the extra; which activity starts is chosen again from
     * FOLDER_MEDIA_ISVIDEO. The list travels through DataHolder rather than the intent, and only
     * the position is passed as an extra.
     */
    fun openPlayer(
        position: Int,
        mediaList: ArrayList<Media>,
        isVideo: Boolean,
        mimeType: String?
    ) {
        settings.name = mimeType
        // Set before startActivity so the list is in place when the controller activity starts.
        DataHolder.data = mediaList

        if (intent.getBooleanExtra("FOLDER_MEDIA_ISVIDEO", false)) {

            val intent = Intent(this, MusicControlActivity::class.java)
            intent.putExtra("MEDIA_ITEM_POSITION", position)
            intent.putExtra("MEDIA_ITEM_VIDEO", isVideo)
            startActivity(intent)
        } else {
            val intent = Intent(this, PhotoControllerActivity::class.java)
            intent.putExtra("MEDIA_ITEM_POSITION", position)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is a CoroutineScope; stop its pending work
        adapter.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so preference changes are applied only while
        // this screen is resumed.
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (connectionManager.isConnected()) {
            // Update UI: Show the connected cast icon
            binding.castButton.setImageResource(R.drawable.ic_baseline_cast_connected)

            //Paper Library to get the Media Files Data
            val position = Paper.book().read<Int>("MEDIA_POSITION_DB")
            // Read as a raw list; filterIsInstanceTo keeps only the Media entries in a new
            // ArrayList.
            val storedList = Paper.book().read<ArrayList<*>>("MEDIA_LIST_DB")

            // Example: a stored list of three with position 1 plays the second item, then both
            // keys are deleted. An empty stored list skips everything and leaves both keys, while
            // a position with no list deletes both keys without playing.
            if (storedList != null || position != null) {
                val mediaList = storedList?.filterIsInstanceTo(ArrayList<Media>())
                if (mediaList == null || mediaList.isNotEmpty()) {
                    if (mediaList != null) {
                        // A stored non-empty list is expected to come with a position within its
                        // range.
                        val media = mediaList[position!!]
                        playMedia(media, position, mediaList)
                    }
                    Paper.book().delete("MEDIA_LIST_DB")
                    Paper.book().delete("MEDIA_POSITION_DB")
                }
            }
        } else {
            updateUi()
        }
        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(this)
        showMiniController()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "LAYOUT_MANAGER_GRID_ALBUM" -> {
                // A null SharedPreferences gives false (list), while a missing key gives true
                // (grid).
                val newIsGridLayout = sharedPreferences?.getBoolean("LAYOUT_MANAGER_GRID_ALBUM", true) ?: false

                isGridLayout = newIsGridLayout
                applyLayoutManager(isGridLayout)
                binding.layoutToggle.setImageResource(if (isGridLayout) R.drawable.ic_grid else R.drawable.ic_linear)
            }
            "EDIT_TEXT_VALUE" -> {
                // An absent key reads as an empty query.
                val value = sharedPreferences?.getString("EDIT_TEXT_VALUE", "")
                if (value != null) {
                    // searchQuery is set before filtering, so rebound items use the current query.
                    adapter.searchQuery = value
                    adapter.notifyDataSetChanged()
                    adapter.mediaFilter.filter(value)
                }
            }
        }
    }
}
