/*
 * Hosts an in-app web browser that records visited pages as history, shows live counts of media
 * held by MediaRegistryHolder, and casts a chosen image or video to a connected device. onCreate
 * wires the binding, the history list, the site shortcuts, the web view and a bottom sheet, then
 * starts three polling coroutines for the counts. Casting always goes through castMedia. With a
 * device connected it sends a MediaInfo and opens a controller screen. Otherwise persistMedia
 * stores the request in Paper, and onResume replays and deletes it once connectionManager reports
 * a device.
 */
package ac.universal.tv.remote.activity.browsemedia

import webview.WebViewListener
import app.binding2.BrowserBinding
import app.browse.adapters.ItemListAdapter
import app.browse.adapters.MediaGridAdapter
import app.browse.adapters.MediaListAdapter
import app.media.CustomWebClient
import app.media.MediaItem
import app.media.MediaRegistryHolder
import app.media.WebCastActivity
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.model.HistoryModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.viewmodel.HistoryViewModel
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.M_2
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import im.delight.android.webview.AdvancedWebView
import io.paperdb.Paper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import media.CursorCallback

/**
 * Acts as both the casting activity and the web view's listener, so page events, downloads and
 * media updates from the web view all arrive here as overrides.
 */
class BrowserActivity : WebCastActivity(), WebViewListener {


    /**
     * The bottom sheet views are looked up from bsd in onCreate and stay null until then, or if
     * the layout lacks the id.
     */
    var rvListBrowse: RecyclerView?=null
    var tvTitleList: TextView?=null
    var tvMsgList: TextView?=null
    var animationViewBrowse: ProgressBar?=null
    private var sheetButton: AppCompatButton?=null

    /**
     * Created in onCreate only while the activity is not finishing, hidden in onPause and
     * dismissed in onDestroy.
     */
    var bsd:BottomSheetDialog?=null

    var listAdapter:MediaListAdapter?=null

     /**
      * While this view is visible, a back press only hides it instead of leaving the screen.
      */
     private var counterLayout: View?=null

     /**
      * Not read or written anywhere in this class.
      */
     private var pendingPosition=0

    /**
     * Index sent to controller screens as MEDIA_ITEM_POSITION and stored by persistMedia;
     * playMedia sets it from currentIndex, and onResume sets it from the stored value.
     */
    private var position = 0

    /** The names BrowserClickListener, MediaListCallback, ImageListRunnable and CursorCallback use. */
    val ctx: Context get() = this
    val context: Context get() = this
    val tag: String get() = TAG
    val textViewBrowserNoDataFound: TextView? get() = tvMsgList
    /**
     * items and menuItems both return the same sites list object, so a change made through either
     * one also shows in the site grid.
     */
    val items: ArrayList<MenuRVModal> get() = sites
    val menuItems: ArrayList<MenuRVModal> get() = sites
    fun getBrowserBinding(): BrowserBinding = binding
    var mediaType = 0
    var currentIndex = 0
    var loadingDialog: android.app.Dialog? = null
    var loaderView: View? = null
    val mediaUrls = ArrayList<String>()

    /**
     * Clears the web view cache, passing the flag on, then reloads the current page.
     */
    fun refreshBrowser(clearCache: Boolean) {
        binding.webView.clearCache(clearCache)
        binding.webView.reload()
    }

    /**
     * Copies the list into a new ArrayList because castMedia and DataHolder take that type.
     */
    fun playMedia(url: String, title: String, thumbnail: String, list: List<Media>) {
        position = currentIndex
        castMedia(url, title, thumbnail, ArrayList(list))
    }

    private val self=this@BrowserActivity
    val searchUrl = "https://www.google.com/search?q="
    /**
     * Inflated on first access; onCreate passes its root to setContentView before any view on it
     * is used.
     */
    val binding: BrowserBinding by lazy {
        BrowserBinding.inflate(layoutInflater)
    }

    /**
     * Every accessor reads MediaRegistryHolder.registry and returns null when no registry is set,
     * so callers treat null as an empty list.
     */
    companion object {
        fun getImages(): ArrayList<Any>? = MediaRegistryHolder.registry?.getImages()

        fun getAllMedia(): ArrayList<Any>? = MediaRegistryHolder.registry?.getAllMedia()

        fun getVideos(): ArrayList<Any>? = MediaRegistryHolder.registry?.getVideos()

        fun videoLinks(): ArrayList<MediaItem>? = MediaRegistryHolder.registry?.videos

        fun imageLinks(): ArrayList<MediaItem>? = MediaRegistryHolder.registry?.images

        /**
         * Returns the registry's allMedia list, not a list limited to audio; audioList returns the
         * same list.
         */
        fun audioLinks(): ArrayList<MediaItem>? = MediaRegistryHolder.registry?.allMedia

        fun imageList(): ArrayList<MediaItem>? = imageLinks()

        fun audioList(): ArrayList<MediaItem>? = audioLinks()

        /**
         * Writes five Paper keys that onResume reads back; the description argument is stored
         * under the thumbnail key.
         */
        fun persistMedia(
            url: String,
            title: String,
            description: String,
            position: Int,
            list: ArrayList<Media>
        ) {
            Paper.book().write("MEDIA_POSITION_DB_BROWSER", position)
            Paper.book().write("MEDIA_LIST_DB_BROWSER", list)
            Paper.book().write("MEDIA_URL_DB_BROWSER", url)
            Paper.book().write("TITLE_DB_BROWSER", title)
            Paper.book().write("THUMBNAIL_URL_DB_BROWSER", description)

        }
    }


    /**
     * Shows the disconnected icon; onResume calls this when no device is connected.
     */
    override fun updateUi() {
        binding.iconView.setImageResource(R.drawable.ic_wireless)
    }


    val historyViewModelLazy = viewModels<HistoryViewModel>()

    private val viewModel: HistoryViewModel by historyViewModelLazy

    /**
     * Order matters because onUrlChanged uses index 3 as the fallback site name.
     */
    private val sites = arrayListOf(
        MenuRVModal("https://m.facebook.com/", "Facebook", R.drawable.fb),
        MenuRVModal("https://www.tiktok.com/", "Tiktok", R.drawable.tktk),
        MenuRVModal("https://www.buzzvideos.com/", "Buzz Video", R.drawable.buzz),
        MenuRVModal("https://www.google.com/", "Google", R.drawable.search),
        MenuRVModal("https://mobile.twitter.com/", "Twitter", R.drawable.two),
        MenuRVModal("https://www.instagram.com/", "Instagram", R.drawable.insta),
        MenuRVModal("https://www.imdb.com/", "IMDB", R.drawable.imdb),
        MenuRVModal("https://www.twitch.tv/", "Twitch", R.drawable.twitch),
        MenuRVModal("https://www.foxnews.com/", "Fox", R.drawable.fox),
        MenuRVModal("https://livestream.com/", "Livestream", R.drawable.livestream),
        MenuRVModal("https://www.espn.com/", "ESPN", R.drawable.espn),
        MenuRVModal("https://www.dailymotion.com/", "Dailymotion", R.drawable.dm)
    )
    /**
     * Records each URL change as a history entry and publishes the full list to the view model.
     */
    override fun onUrlChanged(view: WebView?, url: String?) {
        val title = view?.title
        // Uses the first site whose lowercased menuName appears in the URL, e.g. a URL containing
        // "twitch" gives "Twitch"; a null URL or no match gives the name at index 3.
        val name = sites.firstOrNull { it.menuName.lowercase().let { name -> url?.contains(name) ?: false } }?.menuName ?: sites[3].menuName
        val history = HistoryModel(title, url, name, System.currentTimeMillis())

        val historyList = Paper.book().read<ArrayList<HistoryModel>>("web_history", arrayListOf())
        // The new id is one more than the largest stored id, e.g. stored ids 1, 2, 5 give 6, and
        // an empty list gives 1.
        history.id = (historyList?.maxOfOrNull { it.id } ?: 0) + 1
        historyList?.add(history)
        // After the add, the list is non-empty whenever Paper returned one, so the write and
        // LiveData update run on every call with a non-null list.
        historyList?.let {
            if(it.isNotEmpty()) {
                Paper.book().write("web_history", it)
                viewModel.historyLiveData.value = it
            }
        }
    }

    /**
     * The three hook overrides only log; page state is handled in onPageStart and onPageFinished.
     */
    override fun onLoadResourceHook(view: WebView?, url: String?) {
        Log.e(TAG, "MAINonPageLoadResource: $url ----->  -----> $view")
    }

    override fun onPageFinishedHook(view: WebView?, url: String?) {
        Log.e(TAG, "MAINonPageFinish: $url ----->  -----> $view")
    }

    override fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.e(TAG, "MAINonPageStarted: $url -----> $favicon -----> $view")
    }



    /**
     * Posts ImageListRunnable with argument 0 to the UI thread, because this callback may arrive
     * off the main thread.
     */
    override fun logArrayUpdate() {


        Log.e(TAG, "Browser ->updateArray: " )
        runOnUiThread(ImageListRunnable(this, 0))
    }

    /**
     * Switches to web mode but keeps the web view INVISIBLE, so it holds its layout space without
     * drawing, until onPageFinished makes it VISIBLE.
     */
    override fun onPageStart() {
        binding.progressLayout.visibility = View.GONE
        setSearchVisible(true)
        binding.webView.visibility = View.INVISIBLE
    }

    /**
     * Every branch builds an intent for RemoteActivity. When M_2.C(this) is false and
     * isFirstTimeUser() is true, setFirstTimeUserDone() is called first.
     */
    fun buildRemoteIntent():Intent
    {

        val intent=if (M_2.C(this))
        {
            Intent(this, RemoteActivity::class.java)

        }
        else
        {

                if (isFirstTimeUser())
                {
                    setFirstTimeUserDone()
                    Intent(this, RemoteActivity::class.java)

                }
                else
                {

                    Intent(this, RemoteActivity::class.java)
                }


        }
        // NEW_TASK with CLEAR_TASK makes the remote screen the only activity in a new task.
        intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("isCommingFromSplash",true)
        intent.putExtra("isCommingFromSplashfirsttime",true)


        return intent

    }



    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        AppLogger.log("onPageError $errorCode $description  $failingUrl")

    }

    /**
     * Icon sent with every video cast, in place of the caller's thumbnail.
     */
    private val defaultThumbnailUrl = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Group%204556.jpg?alt=media&token=YOUR_STORAGE_TOKEN"

    /**
     * Chooses image or video casting by whether the title contains "Images", with case counted, so
     * every other title is cast as video.
     */
    fun castMedia(url: String, title: String, thumbnail: String, list: ArrayList<Media>) {
        AppLogger.log("get the images urls-->>3 $url")
        if (title.contains("Images")) {
            if (connectionManager.isConnected) {
                updateMediaPlayer()

                // For images the thumbnail argument is used as both description and icon.
                val mediaInfo = MediaInfo.Builder(url, "image/*")
                    .setTitle(title)
                    .setDescription(thumbnail)
                    .setIcon(thumbnail)
                    .build()


                connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)?.displayImage(mediaInfo,ImageLaunchSuccessListener())
                // DataHolder.data is set before startActivity so the controller screen can read
                // the same list at MEDIA_ITEM_POSITION.
                DataHolder.data = list
                val intent=Intent(this, PhotoControllerActivity::class.java)
                intent.putExtra("MEDIA_ITEM_POSITION",position)
                intent.putExtra("MEDIA_ITEM_BROWSER_ITEM",true)
                startActivity(intent)

            } else {
                // Saves the request so onResume can replay it after connecting, then asks
                // connectOrDisconnect to start the connection flow.
                persistMedia(
                    url,
                    title,
                    thumbnail,
                    position,
                    list
                )
                connectOrDisconnect(false)
            }
        }else{
            if (connectionManager.isConnected) {
                updateMediaPlayer()

                val mediaInfo = MediaInfo.Builder(url, "video/*")
                    .setTitle(title)
                    .setDescription(thumbnail)
                    .setIcon(defaultThumbnailUrl)
                    .build()

                // Passes true as playMedia's loop flag and reports the launch result to
                // ImageLaunchBasicListener.
                connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)?.playMedia(mediaInfo,true,ImageLaunchBasicListener())
                DataHolder.data = list
                val intent=Intent(this, MusicControlActivity::class.java)
                intent.putExtra("MEDIA_ITEM_POSITION",position)
                intent.putExtra("MEDIA_ITEM_VIDEO",true)
                intent.putExtra("MEDIA_ITEM_BROWSER_ITEM",true)

                startActivity(intent)

            } else {
                persistMedia(
                    url,
                    title,
                    thumbnail,
                    position,
                    list
                )
                connectOrDisconnect(false)
            }
        }
    }

    private val pendingItems= ArrayList<Any>()
    /**
     * true shows the web view and hides the site grid; false also clears the search keywords so
     * the grid appears with an empty search box.
     */
    fun setSearchVisible(isVisible:Boolean){

        if (!isVisible)
        {

            binding.searchView.setKeywords("")

        }
        binding.sitesContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.webView.visibility = if (isVisible) View.VISIBLE else View.GONE


    }

    override fun onExternalPageRequest(url: String?) {
        AppLogger.log("onExternalPageRequest $url")

    }

    /**
     * Every finished page switches back to web mode, which also reveals the web view that
     * onPageStart left invisible.
     */
    override fun onPageFinished(url: String?) {

        AppLogger.log("onPageFinished $url")

        setSearchVisible(true)


    }



    /**
     * Queues the file with the system DownloadManager into the public Downloads folder under the
     * suggested name.
     */
    override fun onDownloadRequested(downloadUrl: String?, suggestedFilename: String?) {

        // The activity itself, used only to fetch the download system service.
        val downloadManager = this
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename)
            }

        val systemService = downloadManager.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        try {
            try {
                // On a SecurityException the request is retried once with VISIBILITY_VISIBLE in
                // place of the completion notification.
                systemService.enqueue(request)
            } catch (e: SecurityException) {
                // Missing permissions
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                systemService.enqueue(request)
            }
        } catch (e: IllegalArgumentException) {
            // Download manager unavailable, open its settings page
            try {

                // An IllegalArgumentException from either enqueue opens the downloads provider's
                // app settings screen; any failure to open it is ignored, and the method returns
                // after logging.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:com.android.providers.downloads")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                // Nothing we can do
            }
            AppLogger.log("onDownloadRequested-->>failed")
            return
        }
                // Reached only when a request was queued.
                AppLogger.log("onDownloadRequested $downloadUrl")
    }

    /**
     * When the screen was opened by a VIEW intent or by shared plain text, the confirm dialog's
     * callback finishes the activity; any other launch only shows an alert dialog.
     */
    override fun onBackPressed() {
        val isTabsVisible = counterLayout?.visibility == View.VISIBLE
        if (isTabsVisible) {
            counterLayout?.visibility = View.GONE
            return
        }


        if (Intent.ACTION_VIEW == intent.action) {
            AppUtils.showConfirmDialog(this,getString(R.string.exit_the_app)) {
                finish()
            }
        }else if (Intent.ACTION_SEND == intent.action && intent.type == "text/plain") {
            AppUtils.showConfirmDialog(this,getString(R.string.exit_the_app)) {
                finish()
            }
        }else{
            AppUtils.showAlertDialog(this,getString(R.string.exit_the_app))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor=(getColor(R.color.color_nav))
        setContentView(binding.root)
        // Takes the media player capability now if a device is already connected when the screen
        // opens.
        connectionManager.connectedDevice?.let {
            mediaPlayer=it.getCapability(MediaPlayer::class.java);
        }

        binding.mediaRecycler.layoutManager = LinearLayoutManager(this)
        // History rows use a WebHistoryAction with 0 and another with 2 for the adapter's two
        // actions.
        val adapter = MediaGridAdapter(
            this,
            WebHistoryAction(this, 0),
            WebHistoryAction(this, 2),
        )
        binding.mediaRecycler.adapter = adapter

        // The observer is registered before the stored history is pushed, so that list reaches the
        // adapter through CursorCallback.
        viewModel.historyLiveData.observe(this, LifecycleCallbackAdapter(0, CursorCallback(1, this, adapter)))
        val history = Paper.book().read<ArrayList<HistoryModel>>("web_history", arrayListOf())
        viewModel.historyLiveData.value = history


        binding.moreButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.VIEW_MORE_BUTTON))

        counterLayout = findViewById(R.id.counterLayout)

        binding.sitesList.adapter = ItemListAdapter(this, sites)
        binding.sitesList.onItemClickListener = BrowserItemClickListener(this)

        setSearchVisible(false)

        // attach this activity as the web view's activity and listener
        val advancedWebView: AdvancedWebView = binding.webView
        advancedWebView.a = WeakReference(self)
        advancedWebView.b = self
        advancedWebView.g = 51426
        // JavaScript must be enabled for pages to call the VimeoHtmlBridge registered below.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setPluginState(WebSettings.PluginState.ON)
        binding.webView.settings.allowFileAccess=true;
        // Hands the web view and search view to the parent class fields that it works with.
        webView = binding.webView
        searchView = binding.searchView
        binding.searchView.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search, 0, 0, 0
        )
        binding.searchView.editText.textSize = 14f
        binding.searchView.editText.setHintTextColor(
            binding.searchView.editText.context.resources.getColor(R.color.TextMediumGray)
        )
        binding.searchView.editText.setTextColor(
            binding.searchView.editText.context.resources.getColor(R.color.TextMediumGray)
        )
        binding.searchView.editText.setHint(R.string.search_on_the_web)


        binding.webView.setWebViewClient(
            CustomWebClient(this@BrowserActivity)
        )

        // Exposes the bridge to page scripts as the global object HTMLOUT.
        binding.webView.addJavascriptInterface(VimeoHtmlBridge(this@BrowserActivity), "HTMLOUT")
        binding.webView.l.put("X-Requested-With", "")


        binding.searchView.editText.setOnEditorActionListener(SearchEditorActionListener(self))

        // A link or shared text is loaded only if its scheme is http or https; otherwise the site
        // grid from setSearchVisible(false) stays shown.
        if (Intent.ACTION_VIEW == intent.action) {
            val url = intent.data
            if (url!=null && isWebUrl(url)) {
                binding.webView.loadUrl(url.toString())
            }
        }else if (Intent.ACTION_SEND == intent.action && intent.type == "text/plain") {
            val url = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (url!=null && isWebUrl(Uri.parse(url))) {
                binding.webView.loadUrl(url.toString())
            }
        }



        // All toolbar buttons share one listener class, which acts on the ViewType it is given.
        binding.backButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.BACK_BUTTON))
        binding.iconView.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.ICON_VIEW))
        binding.refreshButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.REFRESH_BUTTON))
        binding.forwardButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.FORWARD_BUTTON))
        binding.shareButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.SHARE_BUTTON))
        binding.historyButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.HISTORY_BUTTON))

        binding.bookmarkButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.BOOKMARK_BUTTON))
        counterLayout?.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.TABS_VIEW))
        binding.menuButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.MENU_BUTTON))
        binding.closeButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.CLOSE_VIEW_BUTTON))
        binding.searchButton.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.SEARCH_BUTTON))
        binding.webView.setDownloadListener(BrowserDownloadListener(this))



        if (!isFinishing&&window!=null) {
            bsd = BottomSheetDialog(self, R.style.CustomBottomSheetDialogTheme2)
        }
        // Fills the bottom sheet with layout_bottom; the lookups below bind its views to the
        // fields above.
        bsd!!.setContentView(R.layout.layout_bottom)

        bsd?.findViewById<AppCompatButton>(R.id.sheetButton)?.let { sheetButton= it }
        bsd?.findViewById<RecyclerView>(R.id.sheetList)?.let { rvListBrowse=it }
        bsd?.findViewById<ProgressBar>(R.id.sheetProgress)?.let { animationViewBrowse=it }
        bsd?.findViewById<TextView>(R.id.sheetTitle)?.let { tvTitleList=it }
        bsd?.findViewById<TextView>(R.id.sheetSubTitle)?.let { tvMsgList=it }
        bsd?.findViewById<ImageView>(R.id.sheetBackground)?.setOnClickListener(BrowserClickListener(this, BrowserClickListener.ViewType.SHEET_BACKGROUND))

        // Each of the three loops waits one second, then refreshes one count every second on the
        // main thread; they end only when lifecycleScope is cancelled as the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true) {
                val list = getAllMedia()
                Log.e(TAG, "List: -->> audio size ->> ${list?.size}")
                withContext(Dispatchers.Main) {
                    // A null registry list shows as 0.
                    binding.audioCount.setText((getAllMedia()?.size ?: 0).toString())
                }
                delay(1000)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true) {
                val list = getImages()
                Log.e(TAG, "List: -->> image size ->> ${list?.size}")
                withContext(Dispatchers.Main) {
                    binding.imageCount.setText((getImages()?.size ?: 0).toString())
                }
                delay(1000)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true) {
                val list = getVideos()
                Log.e(TAG, "List: -->> video size ->> ${list?.size}")
                withContext(Dispatchers.Main) {
                    binding.videoCount.setText((getVideos()?.size ?: 0).toString())
                }
                delay(1000)
            }
        }

        binding.searchView.setSearchViewEventListener(SearchKeywordListener(this))
    }

    /**
     * Dismisses the bottom sheet before the window goes away.
     */
    override fun onDestroy() {
        bsd?.dismiss()
        super.onDestroy()
    }

    private fun isWebUrl(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase()
        return scheme == "http" || scheme == "https"
    }

    /**
     * Hides the sheet and pauses the web view before the parent pause runs.
     */
    override fun onPause() {
        bsd?.hide()
        binding.webView.onPause()
        super.onPause()


    }

    /**
     * Once connected, replays a cast that castMedia stored while no device was connected.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume();

        if (connectionManager.isConnected) {
            binding.iconView.setImageResource(R.drawable.ic_connect_wifi)

            val position = Paper.book().read<Int>("MEDIA_POSITION_DB_BROWSER")
            val media = Paper.book().read<ArrayList<Any>>("MEDIA_LIST_DB_BROWSER")
            val url = Paper.book().read<String>("MEDIA_URL_DB_BROWSER")
            val title = Paper.book().read<String>("TITLE_DB_BROWSER")
            val thumbnail = Paper.book().read<String>("THUMBNAIL_URL_DB_BROWSER")

            // Replays when any of the five keys exists, even if some others are missing.
            if (media != null ||
                position != null ||
                url != null ||
                title != null ||
                thumbnail != null
            ) {
                // Keeps only Media entries. A missing list gives null and casts with an empty
                // list; a stored list with no Media entries leaves all keys in place and casts
                // nothing.
                val list = media?.filterIsInstance<Media>()
                if (list == null || list.isNotEmpty()) {
                    this.position = position ?: 0
                    // A missing url, title or thumbnail becomes the text "null" through toString.
                    castMedia(url.toString(), title.toString(), thumbnail.toString(), ArrayList(list.orEmpty()))
                    // All five keys are removed after the replay so it runs once per stored
                    // request.
                    Paper.book().delete("MEDIA_POSITION_DB_BROWSER")
                    Paper.book().delete("MEDIA_LIST_DB_BROWSER")
                    Paper.book().delete("MEDIA_URL_DB_BROWSER")
                    Paper.book().delete("TITLE_DB_BROWSER")
                    Paper.book().delete("THUMBNAIL_URL_DB_BROWSER")
                }
            }

        } else {
            updateUi()
        }



    }

    /**
     * Replaces the view that onBackPressed checks and hides; the click listener set in onCreate
     * stays on the view found there.
     */
    fun setCounterLayout(view: View?){
            counterLayout = view
    }

}
