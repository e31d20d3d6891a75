package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.activity.browsemedia.ImageLaunchBasicListener
import ac.universal.tv.remote.activity.browsemedia.ImageLaunchSuccessListener
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.FileUtils
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.binding2.VideoControlBinding
import app.ui.remote.BaseRemoteActivity
import com.bumptech.glide.f_2
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import java.io.File

/**
 * Opens a local file handed to the app ("open with" or share): the file is previewed here and,
 * once a device is connected, cast to it from this phone's media server. Casting is free for
 * subscribers; anyone else watches a rewarded ad first (ControlClickListener, AdDismissCallback).
 */
class ExternalActivity : BaseRemoteActivity() {
    private val binding by lazy { ViewBindingSupplier(this, 2).invoke() as VideoControlBinding }

    private var player: ExoPlayer? = null

    var contentPath: String? = null
    var contentTitle: String? = null
    var contentType: String? = null

    /** The names the ad callbacks read the same file by. */
    val filePath: String? get() = contentPath
    val mediaMimeType: String? get() = contentType
    val resolvedFileInfo: String? get() = contentTitle

    /** Cleared while the rewarded-ad dialog is up, so a second tap opens no second dialog. */
    var canShowRewardDialog = true

    /** Set when the rewarded-ad dialog is dismissed: the next tap may show it again. */
    var playWhenReady: Boolean
        get() = canShowRewardDialog
        set(value) {
            canShowRewardDialog = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        val uri: Uri? = if (Intent.ACTION_SEND == intent.action) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
        } else {
            intent.data
        }
        contentPath = if (uri?.scheme == ContentResolver.SCHEME_CONTENT) filePathOf(uri) else uri?.path
        contentTitle = contentPath?.let { File(it).name }
        contentType = intent.type ?: uri?.let { contentResolver.getType(it) } ?: "video/*"
        binding.titleText.text = contentTitle
        // An item with no file behind it (a FileProvider's) is copied into the app's files and cast from there.
        if (uri?.scheme == ContentResolver.SCHEME_CONTENT && contentPath == null) {
            FileUtils.from(this, uri) { copied, file, _ ->
                if (copied) {
                    contentPath = file.path
                    contentTitle = file.name
                    binding.titleText.text = contentTitle
                }
            }
        }

        if (uri != null && contentType!!.startsWith("image")) {
            binding.playerView.visibility = View.GONE
            binding.previewImage.setImageURI(uri)
        } else if (uri != null) {
            binding.previewImage.visibility = View.GONE
            player = ExoPlayer.Builder(this).build().also {
                binding.playerView.player = it
                it.setMediaItem(MediaItem.fromUri(uri))
                it.prepare()
            }
        }

        binding.backButton.setOnClickListener(ControlClickListener(this, 0))
        binding.castButton.setOnClickListener(ControlClickListener(this, 1))
        binding.actionButton.setOnClickListener(ControlClickListener(this, 2))
    }

    /** The file a shared content URI stands for, read from its data column as the media screens read theirs. */
    private fun filePathOf(uri: Uri): String? =
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) f_2.L(it, MediaStore.MediaColumns.DATA) else null
        }

    /** The cast button: pick a device, or disconnect the connected one. */
    fun onActionRequested(isFromExternal: Boolean) {
        connectOrDisconnect(isFromExternal)
    }

    fun launchContent(path: String?, title: String?, type: String?) {
        playMedia(path, type, title)
    }

    /** Casts the file, or opens the device picker when no device is connected. */
    fun playMedia(path: String?, type: String?, title: String?) {
        if (path == null || type == null) return
        if (!connectionManager.isConnected) {
            connectOrDisconnect(true)
            return
        }
        updateMediaPlayer()
        player?.pause()
        val url = AppUtils.mediaServerUrl(AppUtils.stripStoragePath(path).removePrefix(filesDir.path + File.separator))
        val mediaInfo = MediaInfo.Builder(url, type).setTitle(title.toString()).build()
        val capability = connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)
        DataHolder.data = arrayListOf(Media(0L, "", 0L, url, null, "", path, title, 0L, 0, 0, type))
        val intent = if (type.startsWith("image")) {
            capability?.displayImage(mediaInfo, ImageLaunchSuccessListener())
            Intent(this, PhotoControllerActivity::class.java)
        } else {
            capability?.playMedia(mediaInfo, true, ImageLaunchBasicListener())
            Intent(this, MusicControlActivity::class.java).putExtra("MEDIA_ITEM_VIDEO", type.startsWith("video"))
        }
        intent.putExtra("MEDIA_ITEM_POSITION", 0)
        startActivity(intent)
    }

    /** A rewarded ad became available: the cast button may offer it again. */
    fun updateRewardedAdVisibility() {
        canShowRewardDialog = true
    }

    override fun updateUi() {
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
