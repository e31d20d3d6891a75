/*
 * Shows the mobile YouTube site in a WebView with cast, reload, forward and back controls, and
 * casts a chosen video to the device held by connectionManager. startPlayback is the hand-off
 * point. Without a connection it saves the request in Paper under four keys and starts connecting;
 * with one it plays the media through mediaPlayer and opens MusicControlActivity. onResume replays
 * a saved request once a device is connected and then deletes the keys, so each saved request is
 * sent at most once. isHomePage is set true by pause, destroy and an empty back history, and false
 * when back navigation lands on a watch URL.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.M_2
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import databinding.ActivityYoutubeBinding
import app.filelist.FileListAdapter
import io.paperdb.Paper
import java.util.ArrayList
import app.remote.dispatch.AppPrefs
import sheet.FullScreenDialog
import web.WebViewListener

@Suppress("DEPRECATION")
class YouTubeActivity : BaseRemoteActivity(), WebViewListener {
    /**
     * Alias of this, passed where the web view and dialog need the activity as listener or
     * context.
     */
    val activity: YouTubeActivity = this

    var dialog: FullScreenDialog? = null

    val homeUrl = "https://m.youtube.com/"

    var recyclerView: RecyclerView? = null

    var progressBar: ProgressBar? = null

    var castSession: FileListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.black)
        setContentView(binding.root)

        // AppPrefs.preferences must be set before this runs, or the !! throws. The button hides
        // once "is_subscribe" is true.
        binding.push.visibility =
            if (AppPrefs.preferences!!.getBoolean("is_subscribe", false)) View.GONE else View.VISIBLE

        binding.push.setOnClickListener(YouTubeClickListener(this, 0))

        // mediaPlayer is fetched here only if a device is already connected. startPlayback calls
        // updateMediaPlayer before each cast.
        if (connectionManager.connectedDevice != null) {
            mediaPlayer = connectionManager.connectedDevice!!.getCapability(MediaPlayer::class.java)
        }

        // The cast button passes true to connectOrDisconnect while connected and false otherwise.
        binding.plausible.setOnClickListener { _ ->
            val isCastingOn = connectionManager.isConnected

            if (isCastingOn) {
                connectOrDisconnect(true)
            } else {
                connectOrDisconnect(false)
            }
        }

        binding.settings.setOnClickListener { v: View ->
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent, null)
        }

        // The overlay stays up until hideLoading removes it.
        binding.progressOverlay.visibility = View.VISIBLE

        binding.webView.setListener(activity, activity)
        // Cookies, including third-party ones, are allowed, while mixed content and geolocation
        // are refused.
        binding.webView.setMixedContentAllowed(false)
        binding.webView.setGeolocationEnabled(false)
        binding.webView.setCookiesEnabled(true)
        binding.webView.setThirdPartyCookiesEnabled(true)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.setAllowFileAccess(true)

        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        // The dialog is built once and reused. Its close view dismisses it, and its recycler and
        // progress bar are kept in fields.
        dialog = FullScreenDialog(activity, R.style.FullScreenDialog)
        dialog?.setContentView(R.layout.dialog_full_screen)

        dialog?.findViewById<View>(R.id.class_name)?.setOnClickListener {
            dialog?.dismiss()
        }

        recyclerView = dialog?.findViewById(R.id.bandaid)
        progressBar = dialog?.findViewById(R.id.fungi)

        binding.webView.setWebChromeClient(
            YouTubeChromeClient(
                this@YouTubeActivity
            )
        )

        binding.webView.addHttpHeader("X-Requested-With", "")
        binding.webView.loadUrl(homeUrl)


        binding.reverseRhyme.setOnClickListener { v: View? ->
            handleBack()
        }

        if (!binding.webView.canGoForward()) {
            binding.forwardArrow.setImageDrawable(M_2.getDrawable(activity, R.drawable.ic_forward_enable))
        } else {
            binding.forwardArrow.setImageDrawable(M_2.getDrawable(activity, R.drawable.ic_forward_enable))
            binding.webView.goForward()
        }

        binding.forwardArrow.setOnClickListener { v: View? ->
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }

        // This button only clears back and forward history; the page is not reloaded.
        binding.reloadLeakyFocks.setOnClickListener { v: View? ->
            binding.webView.clearHistory()
        }

        // Reloads by loading the current URL again. A null URL means nothing has loaded, so the
        // tap does nothing.
        binding.reloadInjector.setOnClickListener { v: View? ->
            val currentUrl = binding.webView.url
            if (currentUrl != null) {
                binding.webView.loadUrl(currentUrl)
            }
        }

        // Without a connection the tap starts connecting. With one it opens the dialog, skipping
        // show when it is already visible.
        binding.dismissTypefaceLoader.setOnClickListener { v: View? ->
            if (!connectionManager.isConnected) {
                connectOrDisconnect(false)
            } else {
                if (dialog != null && dialog?.isShowing == false) {
                    dialog?.show()
                }
            }
        }
    }

    override fun onLoadUrl(url: String) {
    }

    /**
     * Lazy, so declaration order does not matter. The first access in onCreate inflates the
     * layout, and every later access returns the same binding.
     */
    val binding by lazy { ActivityYoutubeBinding.inflate(layoutInflater) }


    /**
     * Reveals the web view that hideLoading left invisible.
     */
    override fun onPageLoaded(url: String) {
        binding.webView.visibility = View.VISIBLE
    }

    override fun onError(failingUrl: String, description: String) {
    }

    override fun onBackPressed() {
        handleBack()
    }


    /**
     * The web view is destroyed before super.onDestroy runs.
     */
    override fun onDestroy() {
        isHomePage = true
        binding.webView.onDestroy()
        super.onDestroy()
    }

    /**
     * Back is consumed here and in onBackPressed, so it only walks web history. With no history
     * left it shows a toast, and the activity stays open.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            if (binding.webView.url != null && (binding.webView.url?.contains("://youtu.be/") == true || binding.webView.url?.contains(
                    "youtube.com/watch?v="
                ) == true)
            ) {
                isHomePage = false
            }
        } else {
            isHomePage = true
            AppUtils.showToast(this@YouTubeActivity, getString(R.string.no_go_back))
        }
    }

    override fun updateUi() {
        resetPlayIcon()
    }

    override fun resetPlayIcon() {
        binding.plausible.setImageResource(R.drawable.ic_baseline_cast_24)
    }

    override fun onPause() {
        isHomePage = true
        // Any open dialog is dismissed, so returning to the activity shows the page without it.
        if (dialog != null && dialog?.isShowing == true){
            dialog?.dismiss()
        }
        binding.webView.onPause()
        super.onPause()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    public override fun onResume() {
        super.onResume()
        binding.webView.onResume()

        if(connectionManager.isConnected){
            // The active cast icon is set only here; resetPlayIcon restores the idle one.
            binding.plausible.setImageResource(R.drawable.ic_cast_active)

            // Resume a playback that was queued while no device was connected
            val position = Paper.book().read<Int>("MEDIA_POSITION_DB_YOUTUBE")
            val mediaList = Paper.book().read<ArrayList<Media?>>("MEDIA_LIST_DB_YOUTUBE")
            val mediaUrl = Paper.book().read<String>("MEDIA_URL_DB_YOUTUBE")
            val thumbnailUrl = Paper.book().read<String>("THUMBNAIL_URL_DB_YOUTUBE")

            // Any one key being present triggers the replay. However, position and mediaList are
            // unwrapped with !! and mediaList's first entry is read, so all four keys are expected
            // together, as startPlayback writes them, with a non-empty list. A missing URL or
            // thumbnail becomes the text "null".
            if(mediaList!=null || position!=null || mediaUrl!=null || thumbnailUrl!=null) {
                startPlayback(
                        mediaUrl.toString(),
                        mediaList?.get(0)?.mediaName.toString(),
                        mediaList?.get(0)?.currentPath.toString(),
                        position!!,
                        mediaList!!,
                        thumbnailUrl.toString()
                )
                // Deleting the keys after the call makes the saved request play only once.
                Paper.book().delete("MEDIA_POSITION_DB_YOUTUBE")
                Paper.book().delete("MEDIA_LIST_DB_YOUTUBE")
                Paper.book().delete("MEDIA_URL_DB_YOUTUBE")
                Paper.book().delete("THUMBNAIL_URL_DB_YOUTUBE")
            }
        }else{
            resetPlayIcon()
        }
    }

    override fun hideLoading() {
        binding.progressOverlay.visibility = View.GONE
        binding.webView.visibility = View.INVISIBLE
    }

    var isPendingLoad = false
    var isHomePage = true
    /**
     * Precondition: position is the chosen item's index in mediaList. For example, position 2 in a
     * list of five is stored as-is when offline and forwarded as MEDIA_ITEM_POSITION when online.
     */
    fun startPlayback(
        url: String,
        name: String,
        description: String,
        position: Int,
        mediaList: ArrayList<Media?>,
        thumbnailUrl: String
    ) {
        if (!connectionManager.isConnected) {
            Paper.book().write("MEDIA_POSITION_DB_YOUTUBE", position)
            Paper.book().write("MEDIA_LIST_DB_YOUTUBE", mediaList)
            Paper.book().write("MEDIA_URL_DB_YOUTUBE", url)
            Paper.book().write("THUMBNAIL_URL_DB_YOUTUBE", thumbnailUrl)

            // Only the request is stored here. onResume replays it later if a device is connected
            // by then.
            connectOrDisconnect(false)

        } else {
            val deviceName = name.toString()

            updateMediaPlayer()
            val mediaInfo = MediaInfo.Builder(url, "video/*")
                    .setTitle(deviceName)
                    .setDescription(description)
                    .setIcon(thumbnailUrl)
                    .build()

            mediaPlayer?.playMedia(
                    mediaInfo,
                    true,
                    YouTubeLaunchListener(this@YouTubeActivity)
            )

            // MusicControlActivity opens right away, without waiting for YouTubeLaunchListener's
            // result.
            val intent = Intent(
                    this@YouTubeActivity,
                    MusicControlActivity::class.java
            )
            intent.putExtra("MEDIA_ITEM_POSITION", position)
            intent.putExtra("MEDIA_ITEM_VIDEO", true)
            intent.putExtra("MEDIA_ITEM_YOUTUBE", true)
            // Nulls are dropped before the list goes to DataHolder.data, so position lines up with
            // it only when no null entry comes before the chosen item.
            DataHolder.data = ArrayList(mediaList.filterNotNull())

            startActivity(intent)
        }
    }

    override fun onEvent(mainEvent: Int, url: String, hashed: String) {

    }
}
