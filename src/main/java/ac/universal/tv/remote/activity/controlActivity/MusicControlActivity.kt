/*
 * Drives playback of the shared media list (DataHolder.data) on a connected remote device and
 * shows either a player screen or a queue screen. onCreate takes the media, playlist and volume
 * capabilities from the connected device, subscribes the listeners held in fields, and fills the
 * local audio, video and queue lists. playMediaAt resolves an index to a URL, sends it through
 * playMedia and writes the index back into the intent, which getCurrentPosition reads again. The
 * navigation buttons, the shuffle order and the queue selection all work from that stored index. A
 * one-second Timer polls progress from onCreate or onResume until onDestroy cancels it.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.utils.loadImage
import ac.universal.tv.remote.R
import ac.universal.tv.remote.dialogs.MusicQueueDialog
import ac.universal.tv.remote.dialogs.QueueListFragment
import ac.universal.tv.remote.enumation.ActivityPlaybackMode
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.ImageLoader
import adapters.MediaListAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.M_2
import app.ui.remote.BaseRemoteActivity
import app.binding.MediaPlayerDialogFragment
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PlaylistControl
import com.connectsdk.service.capability.VolumeControl
import androidx.core.content.ContextCompat
import app.binding2.MusicControlBinding
import java.io.File
import java.util.Timer
import java.util.concurrent.TimeUnit
import reflect.ViewHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class MusicControlActivity : BaseRemoteActivity() {

    /**
     * Created on first access, so setContentView(binding.root) in onCreate is what first builds
     * the views.
     */
    val binding by lazy(ViewBindingSupplier(this, 0) as () -> MusicControlBinding)

    /**
     * These three stay null unless onCreate found the device connected, so every call through them
     * uses ?. and is skipped when absent.
     */
    var mediaControl2: MediaControl? = null
    var playlistControl2: PlaylistControl? = null
    var volumeControl: VolumeControl? = null

    /**
     * Filled in the background by loadAudios and loadVideos, or from DataHolder.data for browser
     * items; showQueueListView copies one of them into the adapter.
     */
    val audioList = ArrayList<AudioModel>()
    val videoList = ArrayList<Media>()

    /**
     * Only one timer is kept: startProgressTimer cancels any previous one before it schedules a
     * new one.
     */
    var progressTimer: Timer? = null
    /**
     * 1000 ms between progress polls.
     */
    val updateIntervalMillis = TimeUnit.SECONDS.toMillis(1)

    var queueListFragment: QueueListFragment? = null
    var musicQueueDialog: MusicQueueDialog? = null

    var lastMediaId: Long? = -1L

    var isPlayerView = true

    var pendingPosition = 0

    var queueLoaded = false
    /**
     * Random permutation of the indices of DataHolder.data, used by the SHUFFLE branch of
     * playNextByMode; it is rebuilt whenever the list size changes.
     */
    var shuffleOrder: MutableList<Int>? = null
    var isFromExternal = false
    var isPaused = false
    var selectedIndex = -1
    /**
     * Reset to ONCE on back press and in onDestroy.
     */
    var playbackMode = ActivityPlaybackMode.ONCE
    var autoPlayNext = true

    val onHeaderClick = MusicControlClickListener(this, 4)
    val onSwitchClick = MusicControlClickListener(this, 5)
    val onShuffleClick = MusicControlClickListener(this, 6)
    /**
     * The same listener serves the one-off getMediaInfo call and the media-info subscription in
     * onCreate.
     */
    val mediaInfoListener = MediaInfoUpdateListener(this)
    val onMenuClick = MusicControlClickListener(this, 7)
    /**
     * Used both for the initial getVolume and for the volume subscription, when the device
     * supports each.
     */
    val volumeListener = VolumeUpdateListener(this)
    val playStateListener = PlayStateUiListener(this)

    val browserCoverUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/Group%204556.jpg?alt=media&token=YOUR_TOKEN"
    val playStateSubscriber = PlayStateChangeListener(this)
    val seekBarListener = MusicSeekBarListener(this)
    val playbackCallback = PositionUpdateListener(this)
    val durationListener = DurationUpdateListener(this)

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Created lazily, so the first showControls or showQueueListView call builds the adapter that
     * holds the isFirstOpen flag.
     */
    val queueAdapter by lazy(ViewBindingSupplier(this, 1) as () -> MediaListAdapter)

    /**
     * Seeks are dropped silently when there is no media control or the connected device lacks the
     * Seek capability.
     */
    fun seekTo(position: Long) {
        if (mediaControl2 != null) {
            if (connectionManager.connectedDevice?.hasCapability(MediaControl.Seek) == true) {
                mediaControl2?.seek(position, PlaybackResponseListener(this, 0))
            }
        }
    }

    /** Continues playback after the current item ended, according to [playbackMode]. */
    fun playNextByMode() {
        // With autoPlayNext false, nothing happens at all, including the queue highlight updates
        // further down.
        if (autoPlayNext) {
            when (playbackMode) {
                // Moves on by clicking the next button, so the logic of the listener attached to
                // it in onCreate runs, including any bounds handling.
                ActivityPlaybackMode.REPEAT_ALL -> binding.nextButton.performClick()
                ActivityPlaybackMode.SHUFFLE -> {
                    val current = getCurrentPosition()
                    val size = DataHolder.data.size
                    // Example: with 4 items and the order [2, 0, 3, 1], finishing item 3 (at index
                    // 2 of the order) plays item 1.
                    if (shuffleOrder == null || shuffleOrder?.size != size) {
                        shuffleOrder = (0 until DataHolder.data.size).shuffled().toMutableList()
                    }
                    // An out-of-range current position, or one missing from the order, gives null,
                    // and playback falls back to item 0.
                    val next: Int? = if (current >= 0 && current < size) {
                        val index = shuffleOrder?.indexOf(current)
                        when (index) {
                            -1 -> null
                            // Reaching the last slot of the order, such as item 1 in the example,
                            // builds a fresh permutation and plays its first entry.
                            size - 1 -> {
                                // the whole order was played, start a new one
                                shuffleOrder = (0 until DataHolder.data.size).shuffled().toMutableList()
                                shuffleOrder?.get(0)
                            }
                            else -> shuffleOrder?.get(index!! + 1)
                        }
                    } else null
                    playMediaAt(next ?: 0)
                }
                // Replays the current index, which sends the same URL to the device again.
                ActivityPlaybackMode.REPEAT_ONCE -> playMediaAt(getCurrentPosition())
                ActivityPlaybackMode.ONCE -> {}
            }

            // playMediaAt has already written the new index into the intent, so the visible queue
            // views highlight and scroll to the item that now plays; the layout manager is assumed
            // to be a LinearLayoutManager.
            if (queueListFragment?.isVisible == true) {
                queueListFragment?.adapter?.setSelectedPosition(getCurrentPosition())
                if (queueListFragment?.recyclerView != null) {
                    val layoutManager = queueListFragment?.recyclerView?.layoutManager
                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(getCurrentPosition(), 0)
                }
            }
            if (musicQueueDialog?.isVisible == true) {
                musicQueueDialog?.adapter?.setSelectedPosition(getCurrentPosition())
                if (musicQueueDialog?.recyclerView != null) {
                    val layoutManager = musicQueueDialog?.recyclerView?.layoutManager
                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(getCurrentPosition(), 0)
                }
            }
        }
    }

    override fun updateUi() {
        binding.closeButton.setImageResource(2131231166)
        finish()
    }

    // ViewHelpers.disable hides a view, ViewHelpers.enable shows it
    fun updateNavigationButtons() {
        // A single item gets neither arrow. Otherwise the first item hides only previous and the
        // last hides only next. With 5 items at position 4, next is hidden and previous shown.
        if (DataHolder.data.size == 1) {
            ViewHelpers.disable(binding.previousButton)
            ViewHelpers.disable(binding.nextButton)
        } else if (getCurrentPosition() == 0) {
            ViewHelpers.disable(binding.previousButton)
            ViewHelpers.enable(binding.nextButton)
        } else if (getCurrentPosition() == DataHolder.data.size - 1) {
            ViewHelpers.disable(binding.nextButton)
            ViewHelpers.enable(binding.previousButton)
        } else {
            ViewHelpers.enable(binding.nextButton)
            ViewHelpers.enable(binding.previousButton)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The theme is applied before recreate() rebuilds the activity.
        setTheme(R.style.Theme_Remote)

        // The two queue sheets, found by their tags, are dismissed before the activity is rebuilt;
        // any error during this is ignored so recreate() still runs.
        try {
            val fm = supportFragmentManager
            val bs1 = fm.findFragmentByTag("queueListMediaBS")
            val bs2 = fm.findFragmentByTag("queueListBS")

            if (bs1 is MediaPlayerDialogFragment) bs1.dismiss()
            if (bs2 is MediaPlayerDialogFragment) bs2.dismiss()
        } catch (e: Throwable) {
        }

        recreate()
    }

    /**
     * The current index lives in the intent extras and setCurrentPosition writes it back. A
     * missing extra gives -1, and 0 comes only when there is no intent.
     */
    fun getCurrentPosition(): Int = intent?.getIntExtra("MEDIA_ITEM_POSITION", -1) ?: 0

    fun isBrowserItem(): Boolean? = intent?.getBooleanExtra("MEDIA_ITEM_BROWSER_ITEM", false)

    /**
     * Defaults to video when the extra is missing.
     */
    fun isVideo(): Boolean = intent?.getBooleanExtra("MEDIA_ITEM_VIDEO", true) ?: true

    fun isYoutube(): Boolean? = intent?.getBooleanExtra("MEDIA_ITEM_YOUTUBE", false)

    fun playMediaAt(position: Int) {
        // An empty list is only logged, and the buttons stay as they are.
        if (DataHolder.data.isEmpty()) {
            AppLogger.error("\ud83d\udea8 mediaList is null or empty!")
            return
        }
        // A valid index re-enables both arrows before playing, since an earlier call with an
        // out-of-range index may have disabled them.
        if (position >= 0 && position < DataHolder.data.size) {
            binding.nextButton.isEnabled = true
            binding.nextButton.isClickable = true
            binding.previousButton.isEnabled = true
            binding.previousButton.isClickable = true
            val media = DataHolder.data.getOrNull(position) ?: return
            val youTubeUrl = media.youTubeUrl
            val mediaUrl = if (!youTubeUrl.isNullOrEmpty()) {
                // This marker value means a local video served from the app cache. With a cache
                // dir /x/cache and a path /x/cache/a.mp4, the server is given a.mp4. Any other
                // non-empty YouTube URL is passed to the device as it is.
                if (media.youTubeUrl.equals("not_a_youtube_video_but_still_a_video", true)) {
                    val path = media.currentPath.replace(cacheDir.absolutePath + File.separator, "")
                    AppUtils.mediaServerUrl(path)
                } else media.youTubeUrl!!
            } else {
                // Other local media is served from the same server, by its path below the storage
                // root.
                val path = AppUtils.stripStoragePath(media.currentPath)
                AppUtils.mediaServerUrl(path)
            }
            // The modification date is sent as the description and the content URI as the icon;
            // the index is stored only after the play request has been sent.
            playMedia(mediaUrl, media.mediaName.toString(), media.dateModified, media.contentUri)
            setCurrentPosition(position)
            binding.titleText.text = media.mediaName
        } else if (position <= 0) {
            binding.previousButton.isEnabled = false
            binding.previousButton.isClickable = false
        } else if (position >= DataHolder.data.size) {
            binding.nextButton.isEnabled = false
            binding.nextButton.isClickable = false
        }
    }

    fun playMedia(mediaURL: String, title: String, description: String, coverArt: String) {
        // The MIME type is a wildcard chosen by isVideo. Browser items get the fixed
        // browserCoverUrl as the icon instead of their own artwork.
        val info = MediaInfo.Builder(mediaURL, if (isVideo()) "video/*" else "audio/*")
            .setTitle(title)
            .setDescription(description)
            .setIcon(if (isBrowserItem() == true) browserCoverUrl else coverArt)
            .build()
        // false is the loop flag of ConnectSDK's playMedia, so the device plays the item once;
        // AudioLaunchListener receives the launch result.
        mediaPlayer?.playMedia(info, false, AudioLaunchListener(this))
    }

    fun setCurrentPosition(position: Int) {
        intent?.putExtra("MEDIA_ITEM_POSITION", position)
    }

    fun showControls() {
        // The bottom padding is kept while the player controls are shown and removed in
        // showQueueListView.
        binding.contentLayout.setPadding(0, 0, 0, 80)
        isPlayerView = true
        binding.queueBackButton.visibility = View.GONE
        binding.queueRoot.visibility = View.VISIBLE
        binding.closeButton.visibility = View.VISIBLE
        binding.playerLayout.visibility = View.VISIBLE
        binding.queueLayout.root.visibility = View.GONE
        // The title falls back to "Unknown" when the stored index lies outside the current list.
        binding.titleText.text = if (getCurrentPosition() >= 0 && getCurrentPosition() < DataHolder.data.size) {
            DataHolder.data[getCurrentPosition()].mediaName
        } else "Unknown"
        binding.coverArt.visibility = View.VISIBLE
        binding.seekLayout.visibility = View.VISIBLE
        binding.controlsLayout.visibility = View.VISIBLE
        // The hint toast appears only on the first return to the controls for this adapter
        // instance; the message depends on video or audio mode.
        if (queueAdapter.isFirstOpen) {
            queueAdapter.isFirstOpen = false
            if (isVideo()) {
                AppUtils.showToast(this, getString(2131952322))
            } else {
                AppUtils.showToast(this, getString(2131951683))
            }
        }
    }

    fun onCastingAnimatorDone() {
        finish()
    }

    /**
     * The mirror of showControls: it hides the player parts, shows the queue layout and clears
     * isPlayerView, which onBackPressed checks to return here.
     */
    fun showQueueListView() {
        binding.contentLayout.setPadding(0, 0, 0, 0)
        isPlayerView = false
        binding.queueBackButton.visibility = View.VISIBLE
        binding.closeButton.visibility = View.GONE
        binding.queueRoot.visibility = View.GONE
        binding.playerLayout.visibility = View.GONE
        binding.queueLayout.root.visibility = View.VISIBLE
        binding.titleText.text = getString(2131951658)
        binding.coverArt.visibility = View.INVISIBLE
        binding.seekLayout.visibility = View.INVISIBLE
        binding.controlsLayout.visibility = View.INVISIBLE
        binding.queueLayout.recyclerView.adapter = queueAdapter
        binding.queueLayout.progressBar.visibility = View.GONE
        // The list is copied into a new ArrayList on every call, so the adapter gets its own
        // snapshot of whatever has loaded so far.
        if (isVideo()) {
            queueAdapter.updateItems(ArrayList<Any>(videoList), true, isBrowserItem() == true)
        } else {
            queueAdapter.updateItems(ArrayList<Any>(audioList), false, isBrowserItem() == true)
        }
    }

    fun startProgressTimer() {
        if (progressTimer != null) {
            progressTimer?.cancel()
            progressTimer = null
        }
        progressTimer = Timer()
        // Runs at once and then every updateIntervalMillis on the Timer's own background thread;
        // calling this again restarts the polling rather than adding a second timer.
        progressTimer?.schedule(ProgressUpdateTask(this), 0L, updateIntervalMillis)
    }

    /**
     * Titles and paths for the queue views, filled by onCreate for browser items and by the two
     * loaders; onDestroy clears it.
     */
    val queueItems = ArrayList<QueueList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.backgroundColor)
        setContentView(binding.root)

        binding.coverArt.setImageResource(if (isVideo()) R.drawable.museum_100dp else R.drawable.library_music_24px)

        isFromExternal = intent.getBooleanExtra("isFromExternal", false)

        binding.subtitle.text = getString(if (isVideo()) R.string.all_videos else R.string.all_songs)

        // Capabilities are read only while connected; otherwise they stay null and the ?. calls
        // below do nothing.
        if (connectionManager.isConnected()) {
            mediaControl2 = connectionManager.connectedDevice.getCapability(MediaControl::class.java)
            playlistControl2 = connectionManager.connectedDevice.getCapability(PlaylistControl::class.java)
            volumeControl = connectionManager.connectedDevice.getCapability(VolumeControl::class.java)
            mediaPlayer = connectionManager.connectedDevice.getCapability(MediaPlayer::class.java)
        }

        if (connectionManager.connectedDevice?.hasCapability(MediaControl.PlayState_Subscribe) == true) {
            // If the player is not ready yet, playback waits on the play-state subscription made
            // below. Otherwise duration and progress start right away.
            if (BaseRemoteActivity.isPlayerReady) {
                mediaControl2?.getDuration(durationListener)
                startProgressTimer()
            }
        } else {
            mediaControl2?.getDuration(durationListener)
            startProgressTimer()
        }

        mediaControl2?.getPlayState(playStateListener)
        // The one-off getPlayState sets up the current state, and the subscription keeps it
        // current afterwards.
        mediaControl2?.subscribePlayState(playStateSubscriber)

        if (connectionManager.connectedDevice?.hasCapability(MediaPlayer.MediaInfo_Subscribe) == true) mediaPlayer?.subscribeMediaInfo(mediaInfoListener)

        mediaPlayer?.getMediaInfo(mediaInfoListener)


        if (connectionManager.connectedDevice?.hasCapability(VolumeControl.Volume_Get) == true) volumeControl?.getVolume(volumeListener)

        if (connectionManager.connectedDevice?.hasCapability(VolumeControl.Volume_Subscribe) == true) volumeControl?.subscribeVolume(volumeListener)

        mediaControl2?.getDuration(durationListener)

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.menuButton.setOnClickListener(onMenuClick)

        binding.repeatButton.setOnClickListener(MusicControlClickListener(this, 0))

        binding.shuffleButton.setOnClickListener(MusicControlClickListener(this, 1))

        binding.playlistButton.setOnClickListener(MusicControlClickListener(this, 10))

        binding.backButton.setOnClickListener(MusicControlClickListener(this, 11))

        binding.playButton.setOnClickListener(onHeaderClick)

        binding.pauseButton.setOnClickListener(onSwitchClick)

        binding.stopButton.setOnClickListener(onShuffleClick)

        binding.nextButton.setOnClickListener(MusicControlClickListener(this, 12))

        binding.previousButton.setOnClickListener(MusicControlClickListener(this, 13))

        binding.queueRoot.setOnClickListener(MusicControlClickListener(this, 14))

        binding.closeButton.setOnClickListener(MusicControlClickListener(this, 3))

        // Browser items take their queue straight from DataHolder.data, with their media type and
        // content URI, and load nothing from local storage.
        if (isBrowserItem() == true) {
            videoList.addAll(DataHolder.data)
            if (!queueLoaded) videoList.forEach { media -> queueItems.add(QueueList(media.mediaName ?: "", media.mediaType, media.currentPath, media.contentUri)) }
        } else {
            // The two list buttons are shown only when the media read permission for this API
            // level is granted and the item is not from YouTube.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = if (isVideo()) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_AUDIO
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ViewHelpers.disable(binding.list)
                    ViewHelpers.disable(binding.list2)
                } else {
                    if (isYoutube() == true) {
                        ViewHelpers.disable(binding.list)
                        ViewHelpers.disable(binding.list2)
                    } else {
                        ViewHelpers.enable(binding.list)
                        ViewHelpers.enable(binding.list2)
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ViewHelpers.disable(binding.list)
                    ViewHelpers.disable(binding.list2)
                } else {
                    if (isYoutube() == true) {
                        ViewHelpers.disable(binding.list)
                        ViewHelpers.disable(binding.list2)
                    } else {
                        ViewHelpers.enable(binding.list)
                        ViewHelpers.enable(binding.list2)
                    }
                }
            }

            // Audio loading is gated only on its own permission, not on isVideo, so both lists can
            // fill whichever mode the screen is in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.debug("No Permission Granted")
                } else {
                    loadAudios()
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.debug("No Permission Granted")
                } else {
                    loadAudios()
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.debug("No Permission Granted")
                } else {
                    loadVideos()
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.debug("No Permission Granted")
                } else {
                    loadVideos()
                }
            }
        }

        if (DataHolder.data.isNotEmpty()) {
            val size = DataHolder.data.size
            val position = getCurrentPosition()
            // An out-of-range index returns from onCreate here. The navigation setup, the queue
            // objects and the click listeners below are then not set.
            if (position < 0 || position >= size) return

            if (getCurrentPosition() >= 0 && getCurrentPosition() < DataHolder.data.size) {
                loadImage(DataHolder.data[getCurrentPosition()].contentUri, binding.coverArt, this, if (isVideo()) R.drawable.museum_100dp else R.drawable.library_music_24px)
            }
        }

        // YouTube items always hide both arrows, whatever their index.
        if (isYoutube() == true) {
            ViewHelpers.disable(binding.nextButton)
            ViewHelpers.disable(binding.previousButton)
        } else updateNavigationButtons()

        queueListFragment = QueueListFragment().apply { arguments = Bundle() }

        musicQueueDialog = MusicQueueDialog().apply { arguments = Bundle() }

        binding.queueBackButton.setOnClickListener(MusicControlClickListener(this, 2))

        binding.list.setOnClickListener(MusicControlClickListener(this, 8))

        binding.list2.setOnClickListener(MusicControlClickListener(this, 9))
    }

    fun loadAudios() {
        // The query runs on the IO dispatcher, and the lists are changed only back on the main
        // dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val audios = M_2.queryAudioFiles(this@MusicControlActivity)
            withContext(Dispatchers.Main) {
                if (audios != null) {
                    audioList.addAll(audios)
                    // Audio entries become queue items only in audio mode, using the file path
                    // both as path and as content URI.
                    if (!isVideo()) {
                        for (model in audioList) {
                            val item = QueueList(model.title, "", model.path, model.path)
                            // This already runs on the main thread, so runOnUiThread executes the
                            // block at once.
                            runOnUiThread {
                                if (item != null) queueItems.add(item)
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadVideos() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The lambda passes the loaded list on to onVideosLoaded, which moves the work back to
            // the main thread.
            W0_2.u(this@MusicControlActivity, "videos") { videos -> onVideosLoaded(videos) }
        }
    }

    /** The phone's videos, read by loadVideos (or handed in by MusicControlCallback kind 0). */
    fun onVideosLoaded(videos: ArrayList<Media>) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Video entries become queue items only in video mode and while queueLoaded is false,
            // using the current path for both path fields.
            if (videos.isNotEmpty()) {
                videoList.addAll(videos)
                if (isVideo()) {
                    for (media in videoList) {
                        val item = QueueList(media.mediaName.toString(), "", media.currentPath, media.currentPath)
                        runOnUiThread {
                            if (!queueLoaded) queueItems.add(item)
                        }
                    }
                }
            } else AppLogger.debug("No videos found.")
        }
    }

    override fun onBackPressed() {
        // From the queue view, back returns to the player controls. Otherwise the mode is reset,
        // and only screens opened from outside use the default back behaviour.
        if (!isPlayerView) showControls()
        else {
            playbackMode = ActivityPlaybackMode.ONCE
            if (!isFromExternal) handleBackPressed()
            else super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The timer is cancelled here so progress polls stop once the activity is gone.
        playbackMode = ActivityPlaybackMode.ONCE
        queueItems.clear()
        progressTimer?.cancel()
        progressTimer = null
        super.onDestroy()
    }

    var isClickEnabled = true

    override fun onResume() {
        super.onResume()

        // Reaching onResume without a connection closes the screen through updateUi.
        if (connectionManager.isConnected()) binding.closeButton.setImageResource(R.drawable.play_arrow_24px_2) else updateUi()

        // Polling restarts on every resume once the player is ready, and startProgressTimer
        // replaces any timer still running.
        if (BaseRemoteActivity.isPlayerReady) {
            startProgressTimer()
        }
    }
}
