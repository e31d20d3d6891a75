/*
 * Hosts the remote-control screen. onCreate inflates the layout, checks each required view, binds
 * it, and fills a ViewPager2 with four fragment tabs that the bottom bar and page callbacks drive.
 * Connection status comes from RemoteState and from two pairing flags in AppPrefs.preferences;
 * updateViews redraws the device name, its connect icon and the Wi-Fi status from them. Preference
 * changes update the name and volume views and, on REMOTE_CLICK_AD_COUNT, can schedule showAd,
 * which waits, clears the loading dialog, may start the interstitial and zeroes AdCounter.
 * onResume registers the ConnectionReceiver on BroadcastHub and onPause unregisters it, so the
 * receiver is only registered between those two calls.
 */
package ac.universal.tv.remote.activity.wifiremotebrand

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.ads.ShowInterAdActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.dialogs.PairingDialog
import ac.universal.tv.remote.dialogs.RatingDialog
import ac.universal.tv.remote.dialogs.SimpleDialogFragment
import ac.universal.tv.remote.fragments.RemoteFragments.RemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.NavigationFragment
import ac.universal.tv.remote.fragments.navigationfragments.NavigationMenuFragment
import ac.universal.tv.remote.fragments.navigationfragments.RemoteControlFragment
import ac.universal.tv.remote.model.SamsungTVRemote
import ac.universal.tv.remote.utils.ThreadUtils
import ac.universal.tv.remote.viewmodel.SharedEvents
import pager.FragmentTabAdapter
import ads.AdCounter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.a_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.ui.remote.BaseRemoteActivity
import broadcast.BroadcastHub
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.example.myapplication.kunal52.pairing.Pairingmessage
import common.AdLoadCallback
import common.VolumeHost
import c.InterAdIntentFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding2.RemoteHubBinding
import logging.AppLogger
import me.ibrahimsn.lib.SmoothBottomBar
import app.prefs.AppPreferences
import app.callback.ActivityCallbackDispatcher
import app.remote.dispatch.AppPrefs
import receivers.ConnectionReceiver
import app.remote.RemoteController
import app.remote.SessionCallbacks
import startup.StartupCallback
import app.remote2.RemoteState
import volume.VolumeListener

/**
 * Passes itself as sessionCallbacks to PairingDialog, so the dialog's events come back here. Of
 * the callbacks overridden below, only onDisconnectTV does work; updateUi, connected, onConnected,
 * onRemoteError, onSecretRequested, onPairingDisconnected and pairingListener have empty bodies.
 */
class RemoteActivity : BaseRemoteActivity(), SessionCallbacks {
    /**
     * Not assigned in this class. Each use casts it to VolumeListener to refresh the volume level
     * or the mute icon, and does nothing while it is null.
     */
    @kotlin.jvm.JvmField
    var volumeController: VolumeHost? = null
    /**
     * Created in onCreate and set on the view pager; it holds the four tab fragments and their
     * titles.
     */
    var pagerAdapter: FragmentTabAdapter? = null
    /**
     * Stays null until onCreate has found every required view. Most methods reach views through
     * binding?.let, so those calls do nothing before then.
     */
    @JvmField
    var binding: RemoteHubBinding? = null
    /**
     * One instance per activity, registered for the NOT_CONNECTED_REMOTE action in onResume and
     * unregistered in onPause, so the same object is added and removed on each cycle.
     */
    private val cr = ConnectionReceiver(this, 3)
    override fun updateUi() {}
    /**
     * Shows PairingDialog under the tag DeviceDisconnectDialogTag. It is skipped once state is
     * saved, because a fragment transaction after that throws IllegalStateException. runCatching
     * discards any other exception, so a failed show leaves no dialog and no error.
     */
    fun showDisconnectDialog() {
        runCatching {
            if (!supportFragmentManager.isStateSaved) {
                val dialog = PairingDialog(null, false)
                dialog.sessionCallbacks =
                    this
                dialog.show(
                    supportFragmentManager,
                    "DeviceDisconnectDialogTag"
                )
            }
        }
    }

    /**
     * Everything here keys off RemoteState.isConnected. When it is false, the name is always
     * not_connected, with the connect icon. The icon shows what a tap on the name does
     * (RemoteBrandClickListener 2): connect, or disconnect while connected.
     */
    fun updateViews() {
        // The volume views refresh first, so they update even while binding is null.
        volumeController?.let { (it as VolumeListener).refreshVolume() }
        volumeController?.let { (it as VolumeListener).updateMuteIcon() }
        binding?.let {
            // When isConnected is true but deviceName is null, the name falls back to not_connected.
            it.deviceNameText.text =
                if (RemoteState.getInstance(this).isConnected) RemoteState.getInstance(this).deviceName
                    ?: getString(R.string.not_connected) else getString(
                    R.string.not_connected
                )
        }

        // The icon goes in the start slot with relative bounds, so in right-to-left layouts it
        // sits on the right of the name.
        if (RemoteState.getInstance(this)
                .isConnected
        ) binding?.let {
            it.deviceNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                androidx.work.M_2.getDrawable(
                    this,
                    R.drawable.ic_disconnect
                ), null, null, null
            )
        } else binding?.let {
            it.deviceNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                androidx.work.M_2.getDrawable(
                    this,
                    R.drawable.ic_connect
                ), null, null, null
            )
        }
        // Example: connected, with isPairingSuccessful false and isSamsungPairingSuccessful true,
        // gives ic_wifi_connected. Not connected gives ic_wifi_disconnected whatever the flags
        // hold.
        binding?.let {
            // The connected icon needs isConnected plus either pairing flag, so both pairing paths
            // count.
            it.statusButton.setImageResource(
                if (RemoteState.getInstance(this).isConnected && (AppPrefs.preferences.getBoolean(
                        "isPairingSuccessful",
                        false
                    ) || AppPrefs.preferences.getBoolean("isSamsungPairingSuccessful", false))
                ) R.drawable.ic_wifi_connected else R.drawable.ic_wifi_disconnected
            )
        }
    }

    /**
     * The state is reset before updateViews so the views read the disconnected values. The event
     * is emitted afterwards in a coroutine on lifecycleScope, which is cancelled with the
     * activity.
     */
    override fun onDisconnectTV() {
        RemoteState.getInstance(this).reset()
        updateViews()
        lifecycleScope.launch {
            SharedEvents.events.emit("startingRemote")
        }
    }

    override fun onPairingDisconnected(status: String) {}

    override fun connected() {}

    /**
     * Back first returns to page 0 from any other tab, and only on page 0 does it consider the
     * rating dialog. Example: on tab 2, one back selects tab 0 and stays; a second back reaches
     * the checks below.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val c = binding?.let { it.viewPager.getCurrentItem() }
        if (c!! > 0) {
            binding?.let { it.viewPager.setCurrentItem(0) } // Go to Remote tab
            return
        }
        // If already on Remote tab, offer the rating dialog before leaving
        if (AppPrefs.preferences.getBoolean("IS_DIALOG_SHOWN", false) || AppPrefs.preferences
                .getInt("launch_count", 0) < 0
        ) {
            // Once IS_DIALOG_SHOWN is true the dialog is not offered again, and back leaves at
            // once.
            super.onBackPressed()
            return
        }

        // The dialog is only shown while resumed and before state is saved, when a fragment
        // transaction can still commit; otherwise back proceeds normally.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !supportFragmentManager.isStateSaved) {
            try {
                // AdLoadingTask(this, 2) is handed to the dialog. If show still throws
                // IllegalStateException, the trace is printed and back falls through to the
                // default behaviour, so the press is never lost.
                RatingDialog(AdLoadingTask(this, 2)).show(
                    supportFragmentManager,
                    "RateUsBottomSheet"
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds and checks the views by hand. missingId is updated before each lookup, so when a
     * lookup returns null the exception at the end names that exact resource. Only when all
     * lookups succeed are the binding made, the content set and the screen wired up, after which
     * the method returns early.
     */
    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the application's languageNativeAd reference when this screen is created.
        if (remoteApplication.languageNativeAd != null) {
            remoteApplication.languageNativeAd = null
        }

        window.setNavigationBarColor(getColor(R.color.bg_window))
        val inflate = layoutInflater.inflate(R.layout.activity_remote, null, false)
        // Example: if bottomBar is found but back_button is not, missingId still holds
        // R.id.back_button when the nesting stops, and the thrown message names back_button.
        var missingId = R.id.bottomBar
        val ll2 = a_2.s<SmoothBottomBar>(inflate, R.id.bottomBar)
        if (ll2 != null) {
            missingId = R.id.back_button
            val ll3 = a_2.s<ImageButton>(inflate, R.id.back_button)
            if (ll3 != null) {
                // The root is cast to ConstraintLayout; a layout whose root has another type
                // throws ClassCastException here.
                val llParent = inflate as ConstraintLayout
                missingId = R.id.connectionButton
                val ll1 = a_2.s<ImageButton>(inflate, R.id.connectionButton)
                if (ll1 != null) {
                    missingId = R.id.remoteDisconnectButton
                    val ll7 = a_2.s<ImageButton>(inflate, R.id.remoteDisconnectButton)
                    if (ll7 != null) {
                        missingId = R.id.remoteDeviceStatusLayout
                        // This view is only checked for presence; it is not passed to
                        // RemoteHubBinding.
                        if (a_2.s<LinearLayout>(inflate, R.id.remoteDeviceStatusLayout) != null) {
                            missingId = R.id.remoteDeviceBrandText
                            val ll8 = a_2.s<TextView>(inflate, R.id.remoteDeviceBrandText)
                            if (ll8 != null) {
                                missingId = R.id.remoteDeviceStatusTextView
                                val ll11 = a_2.s<TextView>(inflate, R.id.remoteDeviceStatusTextView)
                                if (ll11 != null) {
                                    missingId = R.id.remote_view_pager
                                    val ll12 = a_2.s<ViewPager2>(inflate, R.id.remote_view_pager)
                                    if (ll12 != null) {
                                        // binding is assigned before setContentView and before any
                                        // listener is set, so every binding?.let below sees the
                                        // views.
                                        binding =
                                            RemoteHubBinding.bind(llParent)
                                        setContentView(llParent)
                                        binding?.let {
                                            it.deviceNameText.isSelected =
                                                true
                                        }
                                        // Subscribers, marked by is_subscribe, never see the
                                        // premium button; onResume applies the same rule and also
                                        // hides it on tab 3.
                                        binding?.let { it.premiumButton.visibility = if (AppPrefs.preferences.getBoolean("is_subscribe", false)) View.GONE else View.VISIBLE
                                        }
                                        remoteApplication.showBackPressInterstitial(null)
// common inters ads
                                        val application = remoteApplication
                                        // The load is skipped while exitInterAd already holds an
                                        // ad. showAd checks the same field before starting the
                                        // interstitial.
                                        if (application.exitInterAd == null && a_2.z(
                                                "click_base_inter_ad"
                                            )
                                        ) {
                                            AppLogger.tag("ClickBase Interstitial")
                                            AppLogger.debug("Click Base ad calling")
                                            application.loadInterstitialAd(
                                                application,
                                                ADUnitPlacements.CLICK_BASE_INTER_AD,
                                                true,
                                                "click_base_inter_ad",
                                                AdLoadCallback(13),
                                                AdLoadCallback(14),
                                                StartupCallback(application, 1)
                                            )
                                        }
                                        // FragmentSetupRunnable in mode 2 is handed to
                                        // ThreadUtils.runAsync; onResume queues mode 0 of the same
                                        // class when connected.
                                        ThreadUtils.runAsync(FragmentSetupRunnable(this, 2))
                                        val tabAdapter = FragmentTabAdapter(this)
                                        pagerAdapter = tabAdapter
                                        // This order fixes the page indices used elsewhere: 0 is
                                        // RemoteFragment, where back returns, and 3 is
                                        // NavigationMenuFragment, on which onResume hides the
                                        // premium button. The titles list below must keep the same
                                        // order and length.
                                        val list: MutableList<Fragment> =
                                            ArrayList(
                                                listOf(
                                                    RemoteFragment(),
                                                    RemoteControlFragment(),
                                                    NavigationFragment(),
                                                    NavigationMenuFragment()
                                                )
                                            )
                                        val tabTitles = ArrayList(
                                            listOf(
                                                getString(R.string.remote),
                                                getString(R.string.control),
                                                getString(R.string.navigation),
                                                getString(R.string.menu)
                                            )
                                        )
                                        tabAdapter.setFragments(list, tabTitles)
                                        binding?.let {
                                            it.viewPager.setAdapter(pagerAdapter)
                                        }

                                        // With a limit of 2, pages up to two positions on either
                                        // side of the current one stay created, so moving between
                                        // nearby tabs does not rebuild them.
                                        binding?.let { it.viewPager.setOffscreenPageLimit(2) }
                                        binding?.let { it.viewPager.requestTransparentRegion(it.viewPager) }
                                        binding?.let {
                                            it.viewPager
                                                .registerOnPageChangeCallback(ActivityCallbackDispatcher(this, 6))
                                        }

                                        binding?.let {
                                            it.viewPager.setUserInputEnabled(true)
                                        }
                                        binding?.let {
                                            // Bottom-bar selection goes through
                                            // PageSelectorCallback, and swiping stays enabled, so
                                            // the page can change from either control.
                                            it.bottomBar
                                                .setOnItemSelectedListener(
                                                    PageSelectorCallback(
                                                        this
                                                    )
                                                )
                                        }
                                        // Handlers
                                        binding?.let {
                                            // RemoteBrandClickListener serves four views, told
                                            // apart by its second argument: 1 for the status
                                            // button, 2 for the device name, 3 for the action
                                            // button and 0 for the premium button.
                                            it.statusButton.setOnClickListener(RemoteBrandClickListener(this, 1))
                                        }
                                        binding?.let {
                                            it.deviceNameText.setOnClickListener(RemoteBrandClickListener(this, 2))
                                        }
                                        // Collect shared remote events while the activity is created
                                        lifecycleScope.launch {
                                            // The collection runs while the lifecycle is at least
                                            // CREATED and is cancelled when the activity is
                                            // destroyed. RemoteFlowCollector therefore also
                                            // receives the startingRemote event that
                                            // onDisconnectTV emits.
                                            lifecycle.repeatOnLifecycle(
                                                Lifecycle.State.CREATED
                                            ) {
                                                SharedEvents.events
                                                    .collect(RemoteFlowCollector(this@RemoteActivity, 0))
                                            }
                                        }
                                        binding?.let {
                                            it.actionButton.setOnClickListener(RemoteBrandClickListener(this, 3))
                                        }
                                        binding?.let {
                                            it.premiumButton.setOnClickListener(RemoteBrandClickListener(this, 0))
                                        }
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full name in the package:id/entry form for the
        // message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    /**
     * A visible SimpleDialogFragment tagged AdLoadingDialogTag is removed with
     * commitAllowingStateLoss, because onPause can run after state is saved, when a plain commit
     * throws. isShowingAd on appOpenAd, if an ad is held, is cleared first.
     */
    public override fun onPause() {
        super.onPause()
        try {
            val existingDialog = supportFragmentManager.findFragmentByTag("AdLoadingDialogTag")
            if (existingDialog != null && existingDialog is SimpleDialogFragment  && existingDialog.isVisible) {
                remoteApplication.appOpenAd?.isShowingAd = false
                supportFragmentManager.beginTransaction()
                    .remove(existingDialog)
                    .commitAllowingStateLoss() // Allow state loss
                AppLogger.debug( "AdLoadingDialog dismissed safely in onPause")
            }
        } catch (e: IllegalStateException) {
            AppLogger.exception(e,  "Failed to dismiss AdLoadingDialog due to state loss or fragment manager issues")
        } catch (e: Exception) {
            AppLogger.exception(e, "Unexpected error while dismissing AdLoadingDialog")
        }
        // Unregisters the receiver that onResume registered, so each register has one matching
        // unregister.
        BroadcastHub.getInstance(this).unregister(cr)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The rationale check uses READ_MEDIA_IMAGES from API 33 (TIRAMISU) and
        // READ_EXTERNAL_STORAGE below it. shouldShowRequestPermissionRationale returns false both
        // before the first request and after the user has blocked further prompts.
        val mediaImagePermission =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES") else {
            shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") }
        val state = AppPreferences.getSavedState(permissionState.value)
        // Empty arrays mean the request was interrupted, so the method returns without acting.
        if (permissions.size == 0 || grantResults.size == 0) {
            return
        }
        // On API 30 and up, a denial of request 112 calls e_2.l only once the stored counter
        // exceeds 2. The counter is musicpermission for saved state 2 and imageVidPerm otherwise.
        // Example: state 2 with musicpermission 3 calls it; with 2 nothing happens.
        if (requestCode == 112 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val perValue = if (state == 2) {
                    AppPrefs.preferences.getInt("musicpermission", 0)
                } else {
                    AppPrefs.preferences.getInt("imageVidPerm", 0)
                }
                if (perValue > 2) {
                    org.slf4j.helpers.e_2.l(this)
                }
            } else if (!mediaImagePermission) {
                // Below API 30, a denial with no rationale to show logs SettingPermission and
                // calls the same helper.
                AppLogger.error("SettingPermission")
                org.slf4j.helpers.e_2.l(this)
            }
        } else {
            // Any other outcome, including a grant or a request code other than 112, opens the
            // media screen matching the saved state: 0 photos, 1 video, 2 audio.
            when (AppPreferences.getSavedState(permissionState.value)) {
                0 -> {
                    startActivityWithAd(
                        Intent(
                            this@RemoteActivity,
                            PhotoActivity::class.java
                        )
                    )
                }

                1 -> {
                    startActivityWithAd(
                        Intent(
                            this@RemoteActivity,
                            VideoActivity::class.java
                        )
                    )
                }

                2 -> {
                    startActivityWithAd(
                        Intent(
                            this@RemoteActivity,
                            AudioActivity::class.java
                        )
                    )
                }

                else -> AppLogger.debug("none of above state")
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        val broadcastHub = BroadcastHub.getInstance(this)
        val filterConnection = IntentFilter("NOT_CONNECTED_REMOTE")
        broadcastHub.register(this.cr, filterConnection)
        binding?.let {
            // Example: a non-subscriber on tab 1 sees the premium button, but on tab 3 does not.
            // Subscribers never see it.
            it.premiumButton.visibility = if (it.viewPager.currentItem == 3 || AppPrefs.preferences.getBoolean(
                    "is_subscribe",
                    false
                )
            ) View.GONE else View.VISIBLE
        }
        // When connected, the application's configHelper is set to the RemoteController for the
        // application context and FragmentSetupRunnable mode 0 is queued. Any exception is
        // printed, and the volume refresh below still runs.
        if (RemoteState.getInstance(this).isConnected) {
            try {
                remoteApplication.configHelper =
                    RemoteController.getInstance(
                        applicationContext
                    )
                ThreadUtils.runAsync(FragmentSetupRunnable(this, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        volumeController?.let { (it as VolumeListener).refreshVolume() }
        volumeController?.let { (it as VolumeListener).updateMuteIcon() }
    }

    /**
     * Reacts to the four keys below and ignores all others. Unlike updateViews, the
     * IS_DEVICE_CONNECTED branch shows deviceName without checking isConnected and leaves the
     * icons unchanged.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?, key: String?
    ) {
        when (key) {
            "IS_DEVICE_CONNECTED" -> {
                binding?.let {
                    it.deviceNameText.text = RemoteState.getInstance(this).deviceName
                        ?: getString(R.string.not_connected)
                }
            }

            "volumechange" -> {
                volumeController?.let { (it as VolumeListener).refreshVolume() }
            }

            "isMuteVolume" -> {
                volumeController?.let { (it as VolumeListener).updateMuteIcon() }
            }
            "REMOTE_CLICK_AD_COUNT" -> {
                // showAd suspends for 2500 ms, so the lambda launches it on lifecycleScope instead
                // of running it in this callback.
                val showAd = {
                    lifecycleScope.launch { this@RemoteActivity.showAd() }
                }
                if (a_2.z("click_base_inter_ad") && !AppPrefs.preferences.getBoolean(
                        "is_subscribe", false
                    )
                ) {
                    val isDialogShown = remoteApplication.dialogShown
                    if (!isDialogShown) {
                        // The trigger count is AppPrefs.clickAdLimit() before any dialog was shown
                        // and 4 after. The test is equality, so only the exact count fires.
                        // Example: with a limit of 3, counts 1 and 2 do nothing, and 3 schedules
                        // showAd, which resets the counter to 0.
                        if (AdCounter.getCount() == AppPrefs.clickAdLimit()) {
                            showAd()
                        }
                    } else {
                        if (AdCounter.getCount() == 4) {
                            showAd()
                        }
                    }
                }
            }
        }
    }

    /**
     * Waits 2500 ms, then dismisses any loading dialog while state is not saved, starts the
     * interstitial for non-subscribers with exitInterAd loaded, and resets the click counter.
     */
    suspend fun showAd() {
        // If lifecycleScope is cancelled during the delay, nothing below runs and the counter is
        // not reset.
        delay(2500L)
        runCatching {
            val existingDialog = supportFragmentManager.findFragmentByTag("AdLoadingDialogTag")
            // A failure while finding or dismissing the dialog is logged and does not stop the
            // interstitial step.
            if (existingDialog is SimpleDialogFragment && !supportFragmentManager.isStateSaved) {
                existingDialog.dismiss()
            }
        }.exceptionOrNull()?.let {
            AppLogger.exception(it, "Failed to hide connecting dialog")
        }
        val intent = InterAdIntentFactory.createInterAdIntent(
            this@RemoteActivity,
            ShowInterAdActivity.STATE_TWO
        )
        if (!AppPrefs.preferences.getBoolean("is_subscribe", false) &&
            remoteApplication.exitInterAd != null
        ) {
            startActivity(intent)
        }
        // The counter resets whether or not the interstitial started, so counting starts over
        // after each trigger.
        AdCounter.setCount(0)
    }

    override fun onConnected() {

    }

    override fun onRemoteError() {}

    override fun onSecretRequested() {


    }

    override fun pairingListener(status: Pairingmessage.PairingMessage.Status?) {}

    /**
     * Built on first use from AdLoadingTask(this, 1), cast to a function returning AppPreferences.
     * Its saved state chooses the media screen in onRequestPermissionsResult.
     */
    private val permissionState: kotlin.Lazy<AppPreferences> =
        lazy(AdLoadingTask( this, 1) as () -> AppPreferences)

    companion object {
        // A single static slot holds the connected remote, so it outlives any one activity
        // instance and Java code sees it as a plain field.
        @JvmField
        var samsungTVRemote: SamsungTVRemote? = null

        // TaskRunnable stores the connected remote under this name; it is the same field.
        var samsungRemote: SamsungTVRemote?
            get() = samsungTVRemote
            set(value) { samsungTVRemote = value }

        /** After the rate-us dialog that back on the first page shows: the back goes on and leaves. */
        @JvmStatic
        fun continueAfterAd(activity: RemoteActivity) {
            // Only finishes the given activity; super.onBackPressed is not called on this path.
            activity.finish()
        }
    }
}
