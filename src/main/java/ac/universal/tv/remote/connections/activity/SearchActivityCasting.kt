/*
 * Runs ConnectSDK discovery for casting targets, shows the results and connects to a tapped
 * device. For returning users onCreate wires views, ads and a network observer, starts
 * DiscoveryManager with a 10 s timeout timer, and after 1.7 s switches to the device section. Add
 * and remove callbacks post DeviceUpdateTask to the UI thread, and the screen shows devices
 * through deviceAdapter. A click stores the device in connectionManager, disables the section
 * buttons and connects with PIN pairing, attaching discoveryListener to each service;
 * enableCrossButton re-enables those buttons. onDestroy cancels the timer and detaches both the
 * discovery and the service listeners.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.DeviceModel
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.viewmodel.NetworkStateViewModel
import ac.universal.tv.remote.activity.browsemedia.LifecycleCallbackAdapter

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.Bundle

import androidx.core.content.edit
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.lifecycle.lifecycleScope

import app.binding2.MainScreenBinding
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import app.remote2.RemoteState

import com.bradetro.line.adsmanager.ADUnitPlacements
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

import adapters.DeviceListAdapter2
import adapters.ItemClickListener2
import logging.AppLogger

import java.util.Timer

import reflect.ViewHelpers

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import localization.AppLocale

import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.LottieProperty

/**
 * Discovery screen that collects devices from the ConnectSDK callbacks below into devices and
 * shows them through deviceAdapter. Item clicks arrive in onDeviceClicked.
 */
class SearchActivityCasting : BaseRemoteActivity(), DiscoveryManagerListener,
    ItemClickListener2 {

    /**
     * Read from the "isFromExternal" intent extra; when true, onDestroy skips handleBackPressed.
     */
    var fromExternal = false

    @JvmField
    var deviceAdapter: DeviceListAdapter2? = null

    /**
     * Set by startDiscovery, and cancelled and cleared by showScanning and onDestroy.
     */
    var discoveryTimer: Timer? = null

    /**
     * Null when the system returns no ConsumerIrManager; the IR views then stay hidden because
     * hasIrEmitter() == true evaluates to false.
     */
    var irManager: ConsumerIrManager? = null

    @JvmField
    var progressAnimator: ValueAnimator? = null

    /**
     * Cleared by SearchResultCallback when the network observer reports false; its size feeds
     * setDeviceCount.
     */
    @JvmField
    val devices = mutableListOf<DeviceModel>()

    /**
     * Inflated once on first access, which onCreate makes in setContentView, so every later
     * binding use reaches the same views.
     */
    val binding by lazy {
        (MainScreenBinding.inflate(layoutInflater))
    }

    override fun updateUi() {

    }

    /**
     * Cancelling here stops the SearchTimerTask scheduled by startDiscovery from running once the
     * section is shown; on the onCreate path this happens at 1.7 s, well before the 10 s timeout.
     */
    fun showScanning() {
        setPanelVisibility(true, false, false)
        discoveryTimer?.cancel()
        discoveryTimer = null
    }

    /**
     * Zero devices shows only the panel (false, true, false); any device shows the section (true,
     * false, false).
     */
    fun updateEmptyState() {
        if (devices.isEmpty()) {
            setPanelVisibility(false, true, false)
        } else {
            setPanelVisibility(true, false, false)
        }
    }

    /**
     * For example, 3 becomes "3 " followed by the devices string resource.
     */
    fun setDeviceCount(count: Int) {
        binding.section.deviceCountText.text = "$count ${getString(R.string.devices)}"
    }

    /**
     * The three flags map one-to-one onto the section root, the panel root and the scroll view;
     * the IR button and IR layout ignore them and follow hasIrEmitter alone.
     */
    fun setPanelVisibility(showScanning: Boolean, showPanel: Boolean, showScrollView: Boolean) {
        binding.section.root.isVisible = showScanning
        binding.panel.root.isVisible = showPanel
        binding.scrollView.isVisible = showScrollView
        binding.section.irButton.isVisible = irManager?.hasIrEmitter() == true
        binding.panel.irLayout.isVisible = irManager?.hasIrEmitter() == true
        val text = getString(R.string.please_unlock_your_any_other_device_you_wish_to_connect)
        // The locale is read under AppLocale's lock so the hint text is built from one consistent
        // value.
        val locale = synchronized(AppLocale) { AppLocale.locale }
        // Create the SpannableString
        val spannableString = AppUtils.colorLanguageText(locale.language, text)

        // Section and panel get the same styled hint, so whichever of them is visible carries it.
        binding.section.findingText.text = spannableString
        binding.panel.findingText.text = spannableString
    }

    // Start device discovery and the search timeout timer
    fun startDiscovery() {
        // The pairing level is set on the singleton before this activity registers as listener and
        // starts discovery.
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        val discoveryManagerCasting = DiscoveryManager.getInstance()
        discoveryManagerCasting.addListener(this)
        discoveryManagerCasting.start()
        discoveryTimer = Timer()
        // SearchTimerTask with id 1 runs once after 10000 ms on the Timer's own background thread,
        // not on the UI thread.
        discoveryTimer?.schedule(SearchTimerTask(this, 1), 10000)
    }


    override fun onDismissed() {
    }

    /**
     * The device goes to DeviceUpdateTask with mode 0 on the UI thread; onDeviceRemoved uses mode
     * 1 with the same activity.
     */
    override fun onDeviceAdded(
        manager: DiscoveryManager?,
        connectableDevice: ConnectableDevice
    ) {
        AppLogger.logger.debug("SearchActivity Connection onDeviceAdded:" +connectableDevice)
        runOnUiThread(DeviceUpdateTask(connectableDevice, this, 0))
    }

    override fun onDeviceUpdated(
        manager: DiscoveryManager?,
        connectableDevice: ConnectableDevice?
    ) {
    }

    override fun onDeviceRemoved(
        manager: DiscoveryManager?,
        connectableDevice: ConnectableDevice?
    ) {
        runOnUiThread(DeviceUpdateTask(connectableDevice, this, 1))

    }

    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?
    ) {
    }

    /**
     * The device is stored and IS_DEVICE_CONNECTED set before any connect attempt, so both hold
     * even if the connect later fails.
     */
    override fun onDeviceClicked(deviceModelObject: DeviceModel?, pos: Int) {
        deviceModelObject ?: return

        val connectableDevice = deviceModelObject.connectableDevice
        connectionManager.connectedDevice = connectableDevice
        AppPrefs.preferences!!.edit { putBoolean("IS_DEVICE_CONNECTED", true) }

        // Only when no connection is in progress are the buttons disabled, the dialog shown and
        // connect called; the PIN pairing type is set before connect so that call uses it.
        if (!connectionManager.isConnecting) {
            AppLogger.logger.debug("SearchActivity Connection onItemClicked:" + deviceModelObject.serviceName)
            // Finish and refresh go through ViewHelpers.disable while connecting. enableCrossButton applies
            // ViewHelpers.enable to the same two views.
            ViewHelpers.disable(binding.section.secondaryButton)
            ViewHelpers.disable(binding.section.primaryButton)
            showCastConnectedDialog()
            connectableDevice?.setPairingType(DeviceService.PairingType.PIN_CODE)
            connectableDevice?.connect()
        } else {
            connectionManager.state = 2
            onDeviceClicked(deviceModelObject, pos)
        }
        // Runs after either branch and needs connectedDevice to be non-null, which holds only when
        // the clicked model carries a connectable device; each service then reports to
        // discoveryListener.
        for (service in connectionManager.connectedDevice!!.services) {
            AppLogger.logger.debug("SearchActivity Connection listeners:" + service?.serviceName)
            service.listener = discoveryListener
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.black_panel)

        setContentView(binding.root)
        fromExternal = intent.getBooleanExtra("isFromExternal", false)
        // The three tint providers get ids 0, 1 and 2: the main animation's "Screen" layers, then
        // the panel animation's "Symbol " layers, where the trailing space is part of the key, and
        // its "Screen" layers.
        binding.animation.addValueCallback(
            KeyPath("Screen", "**"),
            LottieProperty.COLOR_FILTER,
            CastingTintProvider(this, 0)
        )

        binding.panel.animation.addValueCallback(
            KeyPath("Symbol ", "**"),
            LottieProperty.COLOR_FILTER,
            CastingTintProvider(this, 1)
        )

        binding.panel.animation.addValueCallback(
            KeyPath("Screen", "**"),
            LottieProperty.COLOR_FILTER,
            CastingTintProvider(this, 2)
        )
        // The theme-change flag is one-shot and is cleared on the first screen open that finds it
        // set.
        if (AppPrefs.preferences!!.getBoolean("IsThemeGettingChangedP", false)) {
            AppPrefs.preferences!!.edit { putBoolean("IsThemeGettingChangedP", false) }
        }

        // Ads load only when nothing is connected and the user is not first-time; any other value
        // from a_2.y() loads no ad.
        if (connectionManager.connectedDevice == null && !isFirstTimeUser()) {
            // 1 = native ad, 2 = banner ad
            when (a_2.y()) {
                2 -> {
                    AppLogger.logger.setTag("DeviceSearch Banner AD")
                    AppLogger.logger.debug("Banner Ad loading call")
                    loadBanner(binding.cornerFrame, this@SearchActivityCasting.getString(R.string.search_banner_ad), BannerAdLogger(2))
                }

                1 -> {
                    AppLogger.logger.setTag("DeviceSearch Native AD")
                    AppLogger.logger.debug("Native Ad loading call")
                    loadAdIntoLayout(binding.cornerFrame, ADUnitPlacements.MM_SEARCH_NATIVE_AD, "search_native_ad", NativeAdLogger(2), NativeAdLogger(3))
                }
            }

        }

        // RemoteState is reset on every creation, so no earlier session state carries into this
        // screen.
        RemoteState.getInstance(this).reset()

        // The safe cast leaves irManager null when the service is absent instead of throwing.
        irManager = getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
        deviceAdapter = DeviceListAdapter2(this)
        // Chromecast support is switched on before the adapter is attached; deviceList and list
        // share this one adapter.
        deviceAdapter!!.chromecastEnabled = true
        deviceAdapter!!.notifyDataSetChanged()

        binding.section.deviceList.setAdapter(deviceAdapter)

        binding.section.irButton.setOnClickListener(CastingClickListener(this, 4))
        binding.panel.irLayout.setOnClickListener(CastingClickListener(this, 5))
        binding.list.setAdapter(deviceAdapter)

        val networkStateViewModel =
            NetworkStateViewModel(applicationContext)
        // Network changes go through SearchResultCallback id 2, whose casting branch sets
        // deviceKey on true and clears devices on false.
        networkStateViewModel.observe(this, LifecycleCallbackAdapter(3, SearchResultCallback(this, 2)))

        // For first-time users onCreate starts no discovery and leaves these views as the layout
        // sets them.
        if (!isFirstTimeUser()) {
            binding.progressLayout.isVisible = false
            binding.closeButton.isVisible = true
            binding.animation.isVisible = true
            binding.icon.isInvisible = true
            setPanelVisibility(false, false, true)
            binding.subtitleText.text = getString(R.string.scanning_for_devices)
            binding.titleText.isVisible = true
            binding.container.isVisible = true
            startDiscovery()
            // The coroutine is cancelled with the activity's lifecycle. With zero devices at 1.7
            // s, the section's count reads 0 followed by the devices string, but updateEmptyState
            // then shows only the panel.
            lifecycleScope.launch {
                delay(1700)
                showScanning()
                setPanelVisibility(true, false, false)
                setDeviceCount(devices.size)
                deviceAdapter?.setDevices(devices)
                updateEmptyState()
            }
        }

        // Each click target gets a CastingClickListener with its own id from 0 to 8, with 4 and 5
        // already set above for the IR views.
        binding.section.optionButton.setOnClickListener(CastingClickListener(this, 7))
        binding.panel.secondaryImageButton.setOnClickListener(CastingClickListener(this, 8))
        binding.section.primaryButton.setOnClickListener(CastingClickListener(this, 0))
        binding.panel.actionText.setOnClickListener(CastingClickListener(this, 1))
        binding.panel.primaryImageButton.setOnClickListener(CastingClickListener(this, 2))
        binding.closeButton.setOnClickListener(CastingClickListener(this, 3))
        binding.section.secondaryButton.setOnClickListener(CastingClickListener(this, 6))
    }

    /**
     * The timer is cancelled and the discovery listener removed before super.onDestroy; service
     * listeners are cleared after it, so no service of the connected device keeps calling
     * discoveryListener, which holds this activity.
     */
    override fun onDestroy() {
        if (!fromExternal) {
            handleBackPressed()
        }
        discoveryTimer?.cancel()
        discoveryTimer = null
        DiscoveryManager.getInstance().removeListener(this)
        super.onDestroy()
        connectionManager.connectedDevice?.services?.forEach { it?.listener = null }

    }

    /**
     * Built with this activity at construction and shared by every service of the connected
     * device.
     */
    val discoveryListener = CastingServiceListener(this)
    companion object {
        const val TAG_ID = 0


        // lifecycleScope dispatches on the main thread, so this can be called from a background
        // callback; it re-enables the buttons disabled in onDeviceClicked and does nothing once
        // the activity is destroyed.
        @JvmStatic
        fun enableCrossButton(casting: SearchActivityCasting) {
            casting.lifecycleScope.launch {
                ViewHelpers.enable(casting.binding.section.secondaryButton)
                ViewHelpers.enable(casting.binding.section.primaryButton)
            }
        }
    }
}
