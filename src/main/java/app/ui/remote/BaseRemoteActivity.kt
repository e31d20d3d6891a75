package app.ui.remote

import base.HostActivity
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.ads.ShowInterAdActivity
import ac.universal.tv.remote.activity.internetconnection.NoInternetConnectionActivity
import ac.universal.tv.remote.activity.irremote.IRBrandActivity
import ac.universal.tv.remote.activity.mediaActivity.AttachmentDaoBlock
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout
import ac.universal.tv.remote.dialogs.ConfirmationDialog
import ac.universal.tv.remote.dialogs.DismissCallback
import ac.universal.tv.remote.dialogs.LGRemotePairingDialog
import ac.universal.tv.remote.dialogs.PairingDialog
import ac.universal.tv.remote.model.ControllerModel
import ac.universal.tv.remote.model.SamsungTVRemote
import ac.universal.tv.remote.utils.CallbackDispatcher
import ac.universal.tv.remote.utils.LocaleContextWrapper
import ac.universal.tv.remote.utils.loadImageWithOptions
import ads.BannerAd
import ads.NativeAdHelper
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.protobuf.W0_2
import androidx.work.M_2
import c.InterAdIntentFactory
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import app.remote2.RemoteState
import app.remote2.SharedConfig
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.aoa.base.AdAwareActivity
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PlaylistControl
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import connection.ConnectionCallback
import app.network.ConnectivityReceiver
import insets.WindowInsetsHandler
import androidx.activity.enableEdgeToEdge
import io.paperdb.Paper
import java.lang.ref.WeakReference
import listeners.ClickDispatchListener
import localization.AppLocale
import logging.AppLogger
import fragments.LoadingDialogFragment
import listeners.SearchClickListener
import functions.ActionFunction
import functions.ResultCallback

/**
 * Base activity for remote control functionality
 *
 * Handles casting, connectivity, and common UI operations
 */
abstract class BaseRemoteActivity : HostActivity(), ConnectionCallback,
    SharedPreferences.OnSharedPreferenceChangeListener,
    DismissCallback, SamsungTVRemote.SamsungTVRemoteListener,
    AdAwareActivity {

    var mediaPlayer: MediaPlayer? = null

    /** Shared controller settings for cast management */
    private val controllerSettings: SharedConfig by lazy { SharedConfig() }

    /**
     * Resolved on first access and then kept, so a later change to PairingDialog.instance is not
     * seen here.
     */
    private val pairingDialog: PairingDialog? by lazy { PairingDialog.instance }

    /**
     * Built on first value access, so activities that never listen never create it. Register and
     * unregister must get this same instance.
     */
    private val connectivityReceiver = lazy { ConnectivityReceiver(::onConnectionChanged) }

    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    var miniControlTitle: TextView? = null
    var miniControlSubtitle: TextView? = null
    var miniControlThumbnail: ImageView? = null
    var miniControlCloseButton: ImageButton? = null
    var miniControlCard: MaterialCardView? = null

    /**
     * Each activity instance gets its own SharedConfig, created lazily and then reused.
     */
    val settings: SharedConfig
        get() = controllerSettings

    /**
     * Looked up on every access rather than cached.
     */
    val connectionManager: DeviceConnectionManager
        get() {
            return DeviceConnectionManager.getInstance(this)
        }

    abstract fun updateUi()

    /**
     * Throws ClassCastException if the application is not a RemoteApplication.
     */
    val remoteApplication: RemoteApplication
        get() {
            return application as RemoteApplication
        }

    /**
     * Hides the cast connected confirmation dialog.
     */
    fun hideCastConnectedDialog() {
        // Fragment manager failures are logged, not thrown. Dismissal is skipped once state is
        // saved, so the dialog can stay up.
        runCatching {
            val fragment =
                supportFragmentManager.findFragmentByTag("CastConnectedDialogTag")
            if (fragment is ConfirmationDialog) {
                val dialog = fragment.dialog
                if (dialog != null && dialog.isShowing) {
                    if (!supportFragmentManager.isStateSaved) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }.onFailure {
            AppLogger.logger.error(it, "Failed to hide connecting dialog")
        }
    }

    /**
     * Updates the media player reference
     */
    fun updateMediaPlayer() {
        // Null when no device is connected or it lacks the MediaPlayer capability.
        mediaPlayer =
            connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)
    }

    /**
     * Handles connectivity state changes
     */
    fun onConnectionChanged(isConnected: Boolean) {
        // On network loss, search screens open the no-internet screen, any cast session is
        // dropped, a connected remote state is reset and the stored TV token and IP are cleared.
        // SINGLE_TOP avoids a second copy when that screen is already on top.
        if (!isConnected) {
            // Show no-internet screen if applicable
            if (this is SearchActivity || this is SearchActivityCasting) {
                Intent(this, NoInternetConnectionActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(this)
                }
            }

            // Disconnect cast session if active
            if (connectionManager.isConnected) {
                // onDismissed refreshes the screen through updateUi once disconnected.
                connectionManager.disconnect( 2)
                onDismissed()
            }


                // Runs whether or not a cast session was active.
                if (RemoteState.getInstance(this@BaseRemoteActivity).isConnected) {
                    RemoteState.getInstance(this@BaseRemoteActivity).reset()
                    onDismissed()
                }


            // Clear saved Samsung TV token and IP
            AppPrefs.prefs.edit {
                // The token becomes null while the IP becomes an empty string, so readers must
                // handle both forms.
                putString("SAMSUNG_TV_TOKEN", null)
                putString("SAMSUNG_TV_IP", "")
        }
                } else {
            // When the network returns, only the no-internet screen reacts, by closing itself.
            if (this is NoInternetConnectionActivity) {
                finish()
                }
            }
        }

    /**
     * Shows LG pairing dialog
     */
    fun showLgPairingDialog(connectableDevice: ConnectableDevice) {
        runCatching {
            // Guarded so show() is not called after onSaveInstanceState. Any other exception is
            // dropped without logging.
            if (!isFinishing && !supportFragmentManager.isStateSaved) {
                val fragment = LGRemotePairingDialog(connectableDevice).apply {
                    arguments = Bundle()
                }
                fragment.show(supportFragmentManager, "LGRemotePairingDialogTag")
            }
        }
    }

    /**
     * Hides LG pairing dialog
     */
    fun hideLgPairingDialog() {
        runCatching {
            if (!isFinishing && !supportFragmentManager.isStateSaved) {
                // Only a visible dialog is dismissed. While state is saved it is left showing.
                supportFragmentManager.findFragmentByTag("LGRemotePairingDialogTag")
                    .let { it as? LGRemotePairingDialog }
                    ?.let { dialog ->
                        if (dialog.isVisible) {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
            }
        }
    }

    /**
     * Shows the mini controller for media playback
     */
    fun showMiniController() {
        // Does nothing when no ControllerModel is stored under this key.
        Paper.book().read<ControllerModel>("MINI_CONTROLLER_DB")?.let { selectedAudio ->
            val name = selectedAudio.mediaTitle
            val url = selectedAudio.mediaPath
            val index = selectedAudio.mediaPosition

            // Falls back to a fixed label when no device is connected.
            miniControlSubtitle?.text =
                connectionManager.connectedDevice?.friendlyName ?: "Android TV"
            miniControlTitle?.text = name

            // Load thumbnail; without a thumbnail view the click listeners are not set
            if (url.startsWith("content://")) {
                val img = miniControlThumbnail ?: return
                loadImageWithOptions(
                    url, img, this, true, R.drawable.ic_default_file_thumbnail
                )
            } else {
                val img = miniControlThumbnail ?: return
                loadImageWithOptions(
                    url, img, this, true, R.drawable.ic_image_placeholder
                )
            }
            // Tapping the card dispatches with the stored media position.
            miniControlCard?.setOnClickListener(
              ClickDispatchListener(this, index, 5)
            )
            miniControlCloseButton?.setOnClickListener(miniControlClickListener)
        }
    }

    fun loadAdIntoLayout(
        dynamicCornerFrameLayout: DynamicCornerFrameLayout?,
        adUnitType: ADUnitPlacements,
        adUnitId: String?,
        onAdLoaded: ActionFunction?,
        onAdFailed: ActionFunction?
    ) {
        // Returns without calling either callback when subscribed or when the ad unit check fails.
        if (AppPrefs.prefs.getBoolean("is_subscribe", false)) return

        if (!androidx.datastore.preferences.a_2.z(adUnitId)) return

        // Fails early when the application is not a RemoteApplication
        remoteApplication

        val activityRef = WeakReference(this)
        activityRef.get()?.let { activity ->
            val onLoaded: (() -> Unit)? = if (activityRef.get() != null) ({ onAdLoaded?.invoke() }) else null
            val onFailed: (() -> Unit)? = if (activityRef.get() != null) ({ onAdFailed?.invoke() }) else null

            // The failure callback comes before the load callback in this argument list.
            NativeAdHelper.showNativeAd(
                activity,
                dynamicCornerFrameLayout,
                R.layout.layout_native_ad,
                adUnitType,
                adUnitId,
                AttachmentDaoBlock(14),
                onFailed,
                onLoaded
            )
        }
    }

    /**
     * Opens the interstitial ad screen when allowed, then performs the default back action
     */
    fun handleBackPressed() {
        // Subscribers go straight back. Others first get the interstitial screen when M_2.C(this)
        // returns true, and the back action runs in both cases.
        if (AppPrefs.prefs.getBoolean("is_subscribe", false)) {
            super.onBackPressed()
        } else {
            if (M_2.C(this)) {
                startActivity(
                    InterAdIntentFactory.createInterAdIntent(
                        this,
                        ShowInterAdActivity.STATE_ONE
                    )
                )
            }

            super.onBackPressed()
        }
    }

    /**
     * Shows the cast connected confirmation dialog.
     */
    fun showCastConnectedDialog() {
        runCatching {
            val existingFragment =
                supportFragmentManager.findFragmentByTag("CastConnectedDialogTag")

            // An existing fragment under this tag blocks another, so at most one is added.
            if (existingFragment == null && !supportFragmentManager.isStateSaved) {
                val dialogFragment = ConfirmationDialog().apply {
                    arguments = Bundle()
                }
                dialogFragment.show(supportFragmentManager, "CastConnectedDialogTag")
            }
        }
    }

    public final override fun attachBaseContext(newBaseContext: Context) {
        // attachBaseContext runs before onCreate, so every resource this activity loads uses the
        // wrapped locale.
        val languageCode = AppPrefs.prefs.getString("selected_language_code", "default")!!
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBaseContext, languageCode))
    }

    override fun onDismissed() {
        updateUi()
    }

    /**
     * Binds the mini controller views from the given layout
     */
    fun initMiniControlView(binding: View) {
        // Any view missing from the layout leaves its property null. Callers reach these views
        // only through safe calls.
        miniControlTitle = binding.findViewById(2131362090)
        miniControlSubtitle = binding.findViewById(2131362123)
        miniControlThumbnail = binding.findViewById(2131362088)
        miniControlCloseButton = binding.findViewById(2131362810)
        miniControlCard = binding.findViewById(2131362438)
    }

    /**
     * Connects or disconnects from cast devices
     */
    fun connectOrDisconnect(isFromExternal: Boolean) {
        // Both branches show a dialog or start an activity, so nothing is done while finishing or
        // once state is saved.
        if (isFinishing || supportFragmentManager.isStateSaved) return

        if (connectionManager.isConnected) {
            // showNow adds the dialog synchronously. The lambda passed in disconnects and then
            // refreshes the screen.
            PairingDialog({
                connectionManager.disconnect(2)
                onDismissed()
            }, true).showNow(supportFragmentManager, "DeviceDisconnectDialogTag")

        } else {
            Intent(this, SearchActivityCasting::class.java).apply {
                putExtra("isFromExternal", isFromExternal)
                startActivity(this)
            }
        }
    }

    /**
     * Shows loading dialog
     */
    fun showLoadingDialog() {
        // Reuses a fragment already under the tag, so repeated calls show one dialog.
        if (!supportFragmentManager.isStateSaved)
            supportFragmentManager.findFragmentByTag(
                "LoadingDialogFragment"
            ) ?: LoadingDialogFragment().show(
                supportFragmentManager, "LoadingDialogFragment"
            )
    }

    /**
     * Hides loading dialog
     */
    fun hideLoadingDialog() {
        if (supportFragmentManager.isStateSaved) return
        (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as? LoadingDialogFragment)?.takeIf { it.isVisible }?.dismissAllowingStateLoss()
    }

    /**
     * Opens search activity
     */
    fun openSearch(activityCommingFrom: String?) {
            val search = Intent(this, SearchActivity::class.java)
            search.putExtra("ACTIVITY_COMMING_FROM", activityCommingFrom)
            // The origin goes both into the intent extra and into preferences under a different
            // key.
            AppPrefs.prefs.edit().putString("ActivityCommingFromP", activityCommingFrom).apply()
            startActivity(search)
    }

    /**
     * Starts the given intent, with the interstitial ad screen on top when an ad is loaded
     */
    fun startActivityWithAd(
        intentToStart: Intent
    ) {
        val interAdIntent = InterAdIntentFactory.createInterAdIntent(
            this,
            ShowInterAdActivity.STATE_ONE
        )

        if (AppPrefs.prefs.getBoolean("is_subscribe", false)) {
            startActivity(intentToStart)
            return
        } else if (remoteApplication.backPressedInterAd != null) {
            startActivities(arrayOf(intentToStart, interAdIntent))
        }else {
        startActivity(intentToStart)
        }


    }

    /**
     * Created during construction, before onCreate, with this activity passed in.
     */
    val miniControlClickListener = SearchClickListener(this, 23)

    /**
     * Check if current activity should listen to connectivity changes.
     * IR remote screens don't listen.
     */
    open fun shouldListenConnectivity(): Boolean {
        // Must give the same answer in onResume and onPause, because unregistering a receiver that
        // was never registered throws.
        return this !is IRBrandActivity
    }

    /**
     * Called when the activity is first created
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first configured locale is published to AppLocale under its lock.
        val locale = resources.configuration.locales.get(0)!!
        synchronized(AppLocale) {
            AppLocale.locale = locale
        }
        deviceKey = W0_2.l(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enableEdgeToEdge()
        }
        window.setFormat(1);
        window?.let { window ->
            window.setStatusBarColor(0)
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(android.R.id.content), WindowInsetsHandler(15))



        // Picks up a session already connected from another screen.
        if (connectionManager.connectedDevice != null) {
            mediaPlayer =
                connectionManager.connectedDevice?.getCapability(MediaPlayer::class.java)
        }

        // Has no effect when PairingDialog.instance is null.
        pairingDialog?.adapter = this
    }

    override fun onFailure(message: String) {
    }

    override fun onMessage(code: Int) {
    }

    /**
     * Called when the activity is paused.
     * Unregisters SharedPreferences listener and connectivity receiver.
     */
    public override fun onPause() {
        super.onPause()
        // Mirrors the registrations in onResume, so each pause undoes exactly what the resume
        // added.
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(this)

        if (shouldListenConnectivity()) {
            unregisterReceiver(connectivityReceiver.value)
        }
    }
    /**
     * Called when the activity resumes.
     * Subscribes to the connected device's play state
     * and registers the SharedPreferences listener and, if applicable, the connectivity receiver.
     */
    public override fun onResume() {
        super.onResume()

        // The query sets the card now, and the subscription covers later changes. A new subscriber
        // is added on every resume, and errors are swallowed.
        runCatching {
            val capability = connectionManager.connectedDevice?.getCapability(MediaControl::class.java)
            capability?.let { mediaControl ->
                mediaControl.subscribePlayState(PlayStateSubscriber(this))
                mediaControl.getPlayState(PlayStateQueryListener(this))
            }
        }


        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(this)

        if (shouldListenConnectivity()) {
            // Registered only while resumed.
            registerReceiver(connectivityReceiver.value, connectivityFilter)
        }
    }

    /**
     * Called when a shared preference is changed
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    /**
     * Loads a banner ad into the given container and optionally sets callbacks.
     *
     * @param dynamicCornerFrameLayout The container where the banner ad will be added.
     * @param adUnitId The ad unit ID.
     * @param callbacks Optional callbacks to track ad load events.
     */
    fun loadBanner(
        dynamicCornerFrameLayout: DynamicCornerFrameLayout,
        adUnitId: String,
        callbacks: ResultCallback?
    ) {
        val isSubscribed = AppPrefs.prefs.getBoolean("is_subscribe", false)
        if (isSubscribed) return


        val adView = AdView(this)
        // The AdView is attached to the container before the ad is loaded.
        dynamicCornerFrameLayout.addView(adView)
        BannerAd(this, dynamicCornerFrameLayout, adView, adUnitId, null).loadAd(
            CallbackDispatcher(
                callbacks,
                7
            )
        )
    }


    companion object {
        /**
         * Companion fields are process-wide and shared by every activity instance.
         */
        var deviceKey: String? = null
        var mediaControl: MediaControl? = null
        var playlistControl: PlaylistControl? = null
        var htc_iot: SamsungTVRemote? = null

        /**
         * Check if this is the first time a user is entering the application
         * @return True if it's the first time, false otherwise
         */
        @JvmStatic
        fun isFirstTimeUser(): Boolean {
            // Get the value from SharedPreferences, true by default
            return AppPrefs.prefs.getBoolean("USER_ENTERED_FIRST_TIME", true)
        }



        /**
         * Set the flag to indicate that a user has entered the application for the first time
         */
        @JvmStatic
        fun setFirstTimeUserDone() {
            // Update SharedPreferences to reflect that the user is not a new user anymore
            AppPrefs.prefs.edit {
                putBoolean(
                    "USER_ENTERED_FIRST_TIME",
                    false
                )
            }

        }

        var isPlayerReady = false
        var isInterstitialShown=false
        /** Set by the media screens' launch listeners once the TV has taken a cast. */
        var isMediaLaunched = false
        /**
         * Loads a native ad into the given container without callbacks
         */
        @JvmStatic
         fun showAdBanner(
            activity: BaseRemoteActivity, dynamicCornerFrameLayout: DynamicCornerFrameLayout,
            adUnitType: ADUnitPlacements,
            adUnitId: String
        ) {

            // Passes no callbacks, so load and failure go unreported.
            activity.loadAdIntoLayout(
                dynamicCornerFrameLayout,adUnitType, adUnitId, null, null)


        }
    }
}
