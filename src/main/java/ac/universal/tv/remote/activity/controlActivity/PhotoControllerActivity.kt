/*
 * An activity that shows the media items in DataHolder.data as a swipeable pager with a horizontal
 * thumbnail strip, and sends the chosen photo to the connected device's MediaPlayer capability as
 * an image URL. onCreate does the setup. It reads the capabilities from connectionManager, gives
 * the pager one PreviewFragment per item, and selects the "MEDIA_ITEM_POSITION" extra in both the
 * pager and the strip. loadItem and loadClickedImage build the URL and hand it to displayMedia.
 * The URL is the http path itself, a media server URL for a local file, or a rotated JPEG in the
 * cache served on port 8080. The rotation field is shared by both rotation paths, and clearCache
 * runs before each rotation. When DataHolder.data is empty, the activity asks the device for its
 * media info instead.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.adapters.mediaadapters.ThumbnailAdapter
import ac.universal.tv.remote.model.ControllerModel
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.NoOffsetItemDecoration
import adapter.PhotoPagerAdapter
import app.ui.remote.BaseRemoteActivity
import callback.MediaCallback
import app.compat.DispatchRunnable
import filter.CacheFileFilter
import app.callback.ActivityCallbackDispatcher
import preview.PreviewFragment
import app.ui.spacing.SpacingItemDecoration
import util.StringUtils
import app.binding2.PhotoControllerBinding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer

import io.paperdb.Paper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import reflect.ViewHelpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoControllerActivity : BaseRemoteActivity(), MediaCallback{

    /**
     * Created on first use; onCreate binds it to thumbnailList and fills it with DataHolder.data,
     * and selectedPosition marks the highlighted thumbnail.
     */
    val mediaAdapter: ThumbnailAdapter by lazy { ThumbnailAdapter(this, this) }
    /**
     * Inflated on first access; binding2 returns this same instance, so both names refer to the
     * one view tree set as content view in onCreate.
     */
    val binding: PhotoControllerBinding by lazy { PhotoControllerBinding.inflate(layoutInflater) }
    /**
     * Runs on the main thread; onStop removes hideRunnable from it so a pending call does not fire
     * after the activity stops.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val hideDelay = 6000L
    @JvmField val hideRunnable = DispatchRunnable(this, 10)
    /**
     * Reset to true in onStop along with the play icon.
     */
    @JvmField var buttonsHidden = true

    /**
     * Shared by the info button only; every other button gets its own listener instance with a
     * different code.
     */
    private val controlClickListener: PhotoControllerClickListener = PhotoControllerClickListener(this, 1)

    private val mediaInfoListener: PhotoMediaInfoListener = PhotoMediaInfoListener(this)

    private val playStateListener: PhotoPlayStateListener = PhotoPlayStateListener(this)

    companion object{
        // Position of the first item, used by updateNavigationButtons.
        private const val DEFAULT_INDEX = 0
        /** The constant the Java listeners read before each action. */
        const val STABLE = 0

        // Stores title, path and position under "MINI_CONTROLLER_DB" in Paper's default book.
        // Out-of-range positions, such as -1 from a missing extra, and null paths write nothing.
        fun saveControllerModel(position: Int) {
            if (position >= 0 && position < DataHolder.data.size) {
                val title = DataHolder.data[position].mediaName.toString()
                val path = DataHolder.data[position].currentPath
                if (path != null) {
                    Paper.book().write("MINI_CONTROLLER_DB", ControllerModel(title, path, position))
                }
            }
        }
    }

    /**
     * Set only when connectionManager reports a connection; getPlayState, subscribePlayState and
     * stop go through it.
     */
    var mediaControl3: MediaControl? = null
    /**
     * Rotation angle in degrees that grows by 90 on each rotate call and wraps, for example 270
     * becomes (270 + 90) % 360 = 0.
     */
    var rotation = 0f
    /**
     * Taken from the "isFromExternal" extra; decides which back behaviour onBackPressed uses.
     */
    private var isFromExternal =false
    private var pagerAdapter: PhotoPagerAdapter? = null

    val binding2 get() = binding

    /**
     * Called from onResume when no device is connected; sets the close icon and then finishes the
     * activity.
     */
    override fun updateUi() {
        binding2.closeButton.setImageResource(R.drawable.baseline_close_24)
        finish()
    }

    /**
     * With five items, position 0 enables only next, 4 enables only previous, and 2 enables all
     * three; play/pause is disabled at both ends. With one item, position 0 disables everything. A
     * position of -1 from a missing extra matches neither end when the list has two or more items,
     * so it enables all three.
     */
    fun updateNavigationButtons(position: Int) {
        if (position == DEFAULT_INDEX) {
            // First item: Hide Previous button
            if (position == DataHolder.data.size - 1){
                ViewHelpers.disable(binding2.previousButton)
                ViewHelpers.disable(binding2.nextButton)
                ViewHelpers.disable(binding2.playPauseAction)
            }else{
                ViewHelpers.disable(binding2.playPauseAction)
                ViewHelpers.disable(binding2.previousButton)
                ViewHelpers.enable(binding2.nextButton)
            }

        } else if (position == DataHolder.data.size - 1) {
            // Last item: Hide Next button
            ViewHelpers.disable(binding2.playPauseAction)
            ViewHelpers.disable(binding2.nextButton)
            ViewHelpers.enable(binding2.previousButton)
        } else {
            // Middle items: Show both buttons
            ViewHelpers.enable(binding2.playPauseAction)
            ViewHelpers.enable(binding2.nextButton)
            ViewHelpers.enable(binding2.previousButton)
        }
    }


    fun clearCache() {
        try {
            val cacheDir: File = cacheDir
            // listFiles returns null when the directory cannot be listed, which the safe call
            // skips; any exception is printed and ignored.
            val files = cacheDir.listFiles(CacheFileFilter(2))
            files?.forEach { file ->
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing unless isInterstitialShown is true or the position is out of range. Otherwise
     * the item is displayed on the device and the pager and title follow it.
     */
    fun loadItem(position: Int) {
        if (!isInterstitialShown) return

        if (position >= 0 && position < DataHolder.data.size) {
            // Paths starting with "http" in any case are sent as they are. Local paths lose their
            // external storage prefix and separator, so "<storage>/DCIM/a.jpg" becomes
            // "DCIM/a.jpg", which AppUtils.mediaServerUrl turns into a URL.
            val imageUrl = if (DataHolder.data[position].currentPath.startsWith("http", ignoreCase = true)) {
                DataHolder.data[position].currentPath
            } else {
                val pos = DataHolder.data[position].currentPath.replace(
                    "${Environment.getExternalStorageDirectory()}${File.separator}",
                    ""
                )
                AppUtils.mediaServerUrl(pos)
            }

            // The item's dateModified is sent as the media description.
            displayMedia(imageUrl, DataHolder.data[position].mediaName.toString(),DataHolder.data[position].dateModified)
            binding2.pager.currentItem = position
            binding2.titleText.text = DataHolder.data[position].mediaName
        }
    }

    /**
     * Fetches the image with Glide on the IO dispatcher, because submit().get() blocks. It then
     * turns the bitmap by the next 90-degree step and saves it to the cache. Any exception gives
     * null and leaves rotation unchanged.
     */
    suspend fun rotateAndSaveImageInCacheOnline(imageUrl: String): String? {
        clearCache()
        return try {
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(this@PhotoControllerActivity)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } ?: return null

                // Advanced only after a bitmap has loaded, so the angle moves one step per
                // successful fetch.
                rotation = (rotation + 90) % 360
                val matrix = Matrix().apply {
                    postRotate(rotation)
                }

                // The final true filters the bitmap while it is transformed.
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )

                // Save the rotated bitmap to cache
                saveBitmapToCache(rotatedBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * The millisecond timestamp gives each call a new file name; quality 100 keeps JPEG loss to a
     * minimum. The absolute path returned is what loadClickedImage strips back down to a file
     * name. An IOException gives null.
     */
    fun saveBitmapToCache(bitmap: Bitmap): String? {
        return try {
            val cacheFile = File(cacheDir, "rotated_image_${System.currentTimeMillis()}.jpg")
            FileOutputStream(cacheFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            cacheFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    fun displayMedia(url: String?, title: String?,description: String?) {
        val mediaInfo = MediaInfo.Builder(url, "image/*")
            .setTitle(title)
            .setDescription(description)
            .setIcon(url)
            .build()

        mediaPlayer?.displayImage(mediaInfo,ImageLaunchFlagsListener())
    }

    override fun onItemClick(position: Int, list: ArrayList<Media>, view: View) {
        ViewHelpers.hideKeyboard(view,list)
    }

    /**
     * Both the old and the new selected thumbnail are notified so the old highlight clears; offset
     * 0 scrolls the chosen thumbnail to the start of the strip.
     */
    override fun openMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {
        binding2.pager.currentItem = position
        val oldPosition = mediaAdapter.selectedPosition
        mediaAdapter.selectedPosition =position
        mediaAdapter.notifyItemChanged(oldPosition)
        mediaAdapter.notifyItemChanged(mediaAdapter.selectedPosition)
        (binding2.thumbnailList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * Folder clicks have no effect on this screen.
     */
    override fun onFolderClick(folder: FolderModel, position: Int) {

    }

    override fun onDismissed() {
        finish()
    }

    /**
     * The rotation cache is cleared on every back press. Launches marked external use the default
     * back handling; others go through handleBackPressed.
     */
    override fun onBackPressed() {
        clearCache()
        if (!isFromExternal){
            handleBackPressed()
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(R.color.black)

        setContentView(binding2.root)

        if (connectionManager.isConnected) {
            mediaControl3 = connectionManager.connectedDevice?.getCapability(MediaControl::class.java)
        }

        isFromExternal = intent.getBooleanExtra("isFromExternal",false)

        pagerAdapter = PhotoPagerAdapter(this)

        if (connectionManager.connectedDevice != null) {
            // mediaPlayer is set whenever a device object exists, even if isConnected was false
            // above.
            mediaPlayer = connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)
        }


        if (DataHolder.data.isNotEmpty()) {
            if (DataHolder.data.size > 0) {

                binding2.pager.adapter = pagerAdapter
                // Keeps one page on each side of the current one created.
                binding2.pager.offscreenPageLimit =1
                binding2.pager.setUserInputEnabled(true)
                pagerAdapter?.let { adapter ->
                    val data = DataHolder.data
                    // Both lists are cleared before being refilled, so mediaList and fragmentList
                    // stay the same length and in the same order as DataHolder.data.
                    adapter.mediaList.clear()
                    adapter.fragmentList.clear()
                    adapter.mediaList.addAll(data)
                    // One preview page per media item
                    val fragments = data.map { media ->
                        PreviewFragment().apply {
                            // Each fragment gets its item under "previewfragmentargs", so it must
                            // be Serializable.
                            arguments = Bundle().apply { putSerializable("previewfragmentargs", media) }
                        }
                    }
                    adapter.fragmentList.addAll(fragments)
                    adapter.notifyDataSetChanged()
                }
                val viewPager = binding2.pager

                // Jumps to the launch position without a scroll animation.
                viewPager.setCurrentItem(intent.getIntExtra("MEDIA_ITEM_POSITION", -1), false)
                // The page transformer receives the page margin and page offset added together, in
                // pixels.
                val pageMarginPx =
                    resources.getDimension(R.dimen.pageMargin) + resources.getDimension(R.dimen.pageOffset)
                val pageTransformer = FloatWrapper(pageMarginPx)
                binding2.pager.setPageTransformer(pageTransformer)
                val itemDecoration = SpacingItemDecoration(this, R.dimen.pageOffset)
                binding2.pager.addItemDecoration(itemDecoration)
                binding2.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)


                // One row laid out horizontally, so the thumbnails form a single scrolling strip.
                binding2.thumbnailList.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
                binding2.thumbnailList.addItemDecoration(NoOffsetItemDecoration(this))
                (binding2.thumbnailList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                binding2.thumbnailList.adapter = mediaAdapter
                mediaAdapter.items = DataHolder.data
                mediaAdapter.notifyDataSetChanged()

                // Same highlight swap as openMedia, using the launch position.
                val oldPosition = mediaAdapter.selectedPosition
                mediaAdapter.selectedPosition = intent.getIntExtra("MEDIA_ITEM_POSITION", -1)
                mediaAdapter.notifyItemChanged(oldPosition)
                mediaAdapter.notifyItemChanged(mediaAdapter.selectedPosition)
                (binding2.thumbnailList.layoutManager as GridLayoutManager)
                    .scrollToPositionWithOffset(intent.getIntExtra("MEDIA_ITEM_POSITION", -1), 0)

                binding2.pager.registerOnPageChangeCallback(ActivityCallbackDispatcher(this,2))

                saveControllerModel(intent.getIntExtra("MEDIA_ITEM_POSITION", -1))


            }
        }else{
            // With no local items, the activity subscribes to media info only if the device
            // supports it, but always requests it once.
            if (connectionManager.connectedDevice != null && connectionManager.connectedDevice!!.hasCapability(
                    MediaPlayer.MediaInfo_Subscribe)
            ) {
                mediaPlayer?.subscribeMediaInfo(mediaInfoListener)
            }
            mediaPlayer?.getMediaInfo(mediaInfoListener)
        }

        if (connectionManager.connectedDevice != null && connectionManager.connectedDevice!!.hasCapability(
                MediaControl.PlayState_Subscribe)
        ) {
            // Play state is queried and subscribed only while isPlayerReady is false.
            if (!isPlayerReady) {
                mediaControl3?.getPlayState(playStateListener)
                mediaControl3?.subscribePlayState(playStateListener)
            }
        }

        //Remote Buttons
        binding2.playPauseAction.setOnClickListener(PhotoControllerClickListener(this,3))
        binding2.nextButton.setOnClickListener(PhotoControllerClickListener(this,4))
        binding2.previousButton.setOnClickListener(PhotoControllerClickListener(this,5))
        binding2.infoButton.setOnClickListener(controlClickListener)
        binding2.closeButton.setOnClickListener(PhotoControllerClickListener(this,6))
        binding2.optionsButton.setOnClickListener(PhotoControllerClickListener(this,7))
        binding2.backButton.setOnClickListener(PhotoControllerClickListener(this,2))
        binding2.menuButton.setOnClickListener(PhotoControllerClickListener(this,0))

        // Sets the button states from the launch position, after the listeners are attached.
        updateNavigationButtons(intent.getIntExtra("MEDIA_ITEM_POSITION", -1))
    }

    override fun onResume() {
        super.onResume()
        // A connected device gets the more-options icon; otherwise updateUi closes the screen.
        if (connectionManager.isConnected) {
            binding2.closeButton.setImageResource(R.drawable.baseline_more_vert_24)
        } else {
            updateUi()
        }
    }

    override fun onStop() {
        super.onStop()
        buttonsHidden =true
        binding2.playPauseAction.setImageResource(R.drawable.baseline_play_arrow_24)
        // Stops the pending hide call so it cannot run while the activity is stopped.
        handler.removeCallbacks(hideRunnable)
    }


    /**
     * If the "MEDIA_ITEM_BROWSER_ITEM" extra is true, the image is fetched by URL; otherwise it is
     * decoded from the local file. Either way it is rotated by the next 90 degrees and cached. If
     * decoding fails, rotatedImagePath is null and nothing is sent.
     */
    suspend fun loadClickedImage(imagePath: String, position: Int) {
        val rotatedImagePath = if (intent?.getBooleanExtra("MEDIA_ITEM_BROWSER_ITEM", false) == true){
            rotateAndSaveImageInCacheOnline(imagePath)
        }else{
            clearCache()
            try {
                // Load the bitmap from the file
                val bitmap = BitmapFactory.decodeFile(imagePath)
                bitmap?.let {
                    // Advanced only when decodeFile returned a bitmap.
                    rotation = (rotation + 90) % 360
                    val matrix = Matrix().apply {
                        postRotate(rotation)
                    }

                    val rotatedBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)

                    saveBitmapToCache(rotatedBitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Load the rotated image
        lifecycleScope.launch(Dispatchers.Main) {
            rotatedImagePath?.let {
                // Removing the cache directory and separator leaves the file name, for example
                // "rotated_image_123.jpg".
                val imgUrl = it.replace("${cacheDir}${File.separator}", "")
                val finalUrl = StringUtils.joinToBuilder("http://", deviceKey, ":8080/",imgUrl,"?timestamp=")
                    .append(System.currentTimeMillis())
                    .toString()
                displayMedia(finalUrl, DataHolder.data[position].mediaName.toString(),DataHolder.data[position].dateModified)
            }
        }
    }

    /**
     * Decodes the stream on the IO dispatcher; any failure is logged and leaves the bitmap null.
     * Back on the caller's context, the photo view is shown with the result (null clears it) and
     * the pager is hidden but keeps its layout space.
     */
    suspend fun downloadImage(url: String) {
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            try {
                Log.d("DownloadImage", url)
                URL(url).openStream().use { input ->
                    BitmapFactory.decodeStream(input)
                }
            } catch (e: Exception) {
                Log.e("Error", e.message ?: "Error fetching image")
                e.printStackTrace()
                null
            }
        }

        binding2.photoView.visibility = View.VISIBLE
        binding2.photoView.setImageBitmap(bitmap)
        binding2.pager.visibility = View.INVISIBLE
    }

    /**
     * Waits one second without blocking the thread, then sends stop if mediaControl3 is set.
     */
    suspend fun stopMediaAfterDelay() {
        delay(1000)
        mediaControl3?.stop( LgRemoteResponseListener(0))
    }

}
