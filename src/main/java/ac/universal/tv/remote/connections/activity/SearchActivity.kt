/*
 * Runs the screen that discovers TVs on the local network and connects to the one the user taps.
 * It registers with Connect SDK's DiscoveryManager, and the discovery callbacks are passed to
 * runnables through runOnUiThread. A tap goes to onDeviceClicked, which picks a brand-specific
 * connection path from the device's services and name fields. updateLayout switches between three
 * containers: the scanning list, the zero state and the active search. handleAction ties the flow
 * together: "searching" restarts discovery and "finish" leads to openRemote. Paired devices are
 * kept as a Gson JSON list under SAVE_CONNECTED_DEVICE and mirrored into DeviceViewModel, while
 * isConnecting and isRecreating guard Back handling and teardown.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.browsemedia.LifecycleCallbackAdapter
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.dialogs.RatingDialog
import ac.universal.tv.remote.dialogs.RemotePairingDialog
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.model.DeviceModel
import ac.universal.tv.remote.model.SamsungTVRemote
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.ThreadUtils
import ac.universal.tv.remote.viewmodel.DeviceViewModel
import ac.universal.tv.remote.viewmodel.NetworkStateViewModel
import ac.universal.tv.remote.widget.HisenseTvController
import ac.universal.tv.remote.widget.PanasonicVieraTVRemote

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

import reflect.ViewHelpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import adapters.DeviceListAdapter
import adapters.DeviceListAdapter2
import ac.universal.tv.remote.dialogs.DismissCallback
import adapters.ItemClickListener2
import adapters.PopupMenuEvents
import app.ui.remote.BaseRemoteActivity
import callbacks.DeviceCallback
import app.remote.RemoteController
import app.remote.dispatch.AppPrefs
import app.remote.dispatch.TaskRunnable
import app.binding2.MainScreenBinding
import localization.AppLocale
import logging.AppLogger
import app.remote2.RemoteState
import app.device.UrlHolder
import app.runnables.TaskDispatcher
import ac.universal.tv.remote.connections.activity.enableCrossButton as showCrossButton
import app.task.ActionRunnable

/**
 * Acts as the DiscoveryManager listener as well as the click, dismiss and popup callback target
 * for its adapters and dialogs, so most events reach the screen through overrides on this one
 * class.
 */
class SearchActivity : BaseRemoteActivity(),
    DiscoveryManagerListener,
    ItemClickListener2, DismissCallback, PopupMenuEvents {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup goes through this same instance.
     */
    val binding by lazy {
        MainScreenBinding.inflate(layoutInflater)
    }

    val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Stays null until onCreate, and stays null there too when the system service cannot be cast
     * to ConsumerIrManager; updateLayout hides the IR controls in that case.
     */
    var irManager: ConsumerIrManager? = null
    @JvmField
    var selectedDevice: ConnectableDevice? = null
    var deviceAdapter: DeviceListAdapter2? = null
    var connectedAdapter: DeviceListAdapter? = null

    /**
     * Holds the one-shot timer from startDiscovery; stopSearch and onDestroy cancel it and null
     * it, so a second cancel is a no-op.
     */
    var searchTimer: Timer? = null
    var lastSearchTime: Long = 0L

    /**
     * The discovered devices. reselectDevice looks models up here by IP, and when it is empty
     * updateSearchState shows the zero-state panel instead of the list.
     */
    val devices = ArrayList<DeviceModel>()
    /**
     * Null means openRemote starts RemoteActivity before finishing; any value means it only
     * finishes. After a theme-driven restart, onCreate replaces it with the stored
     * ActivityCommingFromP value.
     */
    var comingFrom: String? = null

    val pendingDevices = ArrayList<DeviceModel>()

    /**
     * Set just before the theme-driven restart in onConfigurationChanged; onDestroy reads it and
     * resets it so that this teardown skips handleBackPressed.
     */
    val isRecreating = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted work that onDestroy removes from mainHandler, so it cannot run after the activity is
     * gone.
     */
    val actionRunnable = SearchActionRunnable(2, this)
    /**
     * Attached to every service of webOS and Netcast devices once connect() has been called;
     * onDestroy detaches it from the selected device's services.
     */
    val serviceListener = SearchDeviceListener(this)
    @JvmField
    var isConnecting = false

    @JvmField
    var isBusy = false

    var vieraRemote: PanasonicVieraTVRemote? = null
    var hisenseController: HisenseTvController? = null

    var urlHolder: UrlHolder? = null

    /** A step held until the Android TV session connects or drops; DeviceConnectListener then runs it once. */
    var pendingWakeTarget: Runnable? = null

    /**
     * Clears the held step before posting target to the main thread, so a step run here no longer
     * stays held.
     */
    fun runRemote(target: Runnable) {
        pendingWakeTarget = null
        ThreadUtils.runOnMainThread(target)
    }

    @JvmField
    var animator: ValueAnimator? = null

    override fun updateUi() {
    }

    /** Disconnects the TV (SearchActionRunnable kind 1) and redraws the list as a dismissal does. */
    override fun onDisconnectTV() {
        SearchActionRunnable(1, this).run()
        onDismissed()
    }

    /** Drops the device, matched by IP, from the saved list and from its stored copy. */
    override fun deleteDevice(device: DeviceModel) {
        // Keeps every saved device whose IP differs, so all entries sharing the IP go at once. A
        // null flow value counts as empty. The same list goes to both the LiveData and the stored
        // JSON, which keeps the two in step.
        val remaining = ArrayList(deviceViewModel.connectedDevicesFlow.value.orEmpty().filter { it.deviceIp != device.deviceIp })
        deviceViewModel.connectedDevices.value = remaining
        AppPrefs.prefs.edit().putString("SAVE_CONNECTED_DEVICE", Gson().toJson(remaining)).apply()
    }

    /**
     * Returns to the scanning layout and cancels the pending SearchTimerTask, so it will not fire
     * after the search has been stopped.
     */
    fun stopSearch() {
        updateLayout(showScanningLayout = true, showZeroState = false, showActiveSearching = false)
        searchTimer?.cancel()
        searchTimer = null
    }

    /**
     * For example, with 0 devices the zero-state panel shows, and with 3 devices the scanning list
     * shows; nothing changes while isBusy is set.
     */
    fun updateSearchState() {
        if (isBusy) return
        if (devices.isEmpty()) {
            updateLayout(showScanningLayout = false, showZeroState = true, showActiveSearching = false)
        } else {
            updateLayout(showScanningLayout = true, showZeroState = false, showActiveSearching = false)
        }
    }

    /**
     * The suspending extension runs in lifecycleScope, so it is cancelled if the activity is
     * destroyed first.
     */
    fun enableCrossButton() {
        lifecycleScope.launch {
            this@SearchActivity.showCrossButton()
        }
    }

    /**
     * Looks the model up in the discovered list by IP and then connects through the same path as a
     * tap, always passing position 0.
     */
    override fun reselectDevice(device: DeviceModel) {
        val reselected = devices.firstOrNull { it.deviceIp == device.deviceIp }
        if (reselected?.deviceIp == device.deviceIp) {
            onDeviceClicked(reselected, 0)
        }
    }

    /**
     * Stores the RemoteController instance in configHelper, then runs ActionRunnable kind 5 off
     * the main thread with the IP and device. Exceptions are printed and not rethrown, so callers
     * go on and clear isConnecting themselves.
     */
    fun initializeRemoteTv(
        connectableDevice: ConnectableDevice?, ipAddress: String?
    ) {
        try {
            remoteApplication.configHelper = RemoteController.getInstance(applicationContext)

            AppLogger.instance.debug("Chromecast Service initalizeRemoteTV ${remoteApplication.configHelper}")

            ThreadUtils.runAsync(ActionRunnable(this, 5, ipAddress, connectableDevice))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only "finish" and "searching" are acted on; any other string does nothing. With "finish",
     * the rating sheet appears only when showRating is true, it was never shown before, pairing
     * succeeded, no device is connected and the fragment state is not saved. Every other case goes
     * straight to openRemote.
     */
    fun handleAction(action: String, showRating: Boolean) {
        if (action == "finish") {
            isBusy = false
            if (showRating) {
                if (!AppPrefs.prefs.getBoolean("IS_DIALOG_SHOWN", false)) {
                    if (AppPrefs.prefs.getInt("launch_count", 0) >= 0) {
                        try {
                            if (AppPrefs.prefs.getBoolean("isPairingSuccessful", false)) {
                                // With a device already connected, the remote opens at once and
                                // the rating sheet is skipped.
                                if (connectionManager.connectedDevice != null) {
                                    openRemote()
                                    return
                                }
                                // Showing a DialogFragment after the state is saved throws
                                // IllegalStateException, so in that case the sheet is skipped and
                                // the remote opens.
                                if (!supportFragmentManager.isStateSaved) {
                                    RatingDialog { SearchActivityCallback(this, 0).invoke() }.show(
                                        supportFragmentManager,
                                        "RateUsBottomSheet"
                                    )
                                } else {
                                    openRemote()
                                }
                            } else {
                                openRemote()
                            }
                        } catch (e: Exception) {
                            openRemote()
                        }
                    } else {
                        openRemote()
                    }
                } else {
                    openRemote()
                }
            } else {
                openRemote()
            }
        } else if (action == "searching") {
            // Switches to the active-search container and its texts before discovery starts, so
            // the UI already shows searching when the first results arrive.
            updateLayout(showScanningLayout = false, showZeroState = false, showActiveSearching = true)
            binding.titleText.text = getString(R.string.searching)
            binding.subtitleText.visibility = View.VISIBLE
            binding.container.visibility = View.VISIBLE
            startDiscovery()
        }
    }

    /**
     * Resets the list, the count and the adapter, then restarts discovery. stopSearch runs after
     * updateSearchState, so the scanning layout it sets is the one left visible. The listener is
     * removed here and added back by startDiscovery, and the selected device leaves the discovery
     * store so it can be found again.
     */
    fun clearDevices() {
        devices.clear()
        updateDeviceCount(devices.size)
        deviceAdapter?.setDevices(devices)
        updateSearchState()

        stopSearch()
        DiscoveryManager.getInstance().removeListener(this)
        DiscoveryManager.getInstance().connectableDeviceStore.removeDevice(selectedDevice)

        startDiscovery()
    }

    /**
     * Builds a DeviceModel from the live device; serviceName falls back to "DLNA" when no service
     * names are reported. Nothing is saved unless a general or Samsung pairing flag is set.
     */
    fun saveConnectedDevice(connectedDevice: ConnectableDevice) {
        val deviceModel = DeviceModel().apply {
            name = connectedDevice.friendlyName
            series = connectedDevice.modelName
            deviceIp = connectedDevice.ipAddress
            deviceID = connectedDevice.id
            serviceName = connectedDevice.connectedServiceNames ?: "DLNA"
            this.connectableDevice = connectedDevice
        }

        val isPaired = AppPrefs.prefs.getBoolean("isPairingSuccessful", false) ||
                AppPrefs.prefs.getBoolean("isSamsungPairingSuccessful", false)

        if (isPaired) {
            val currentList = deviceViewModel.connectedDevicesFlow.value?.toMutableList() ?: mutableListOf()

            if (currentList.none { it.deviceIp == deviceModel.deviceIp }) {
                currentList.add(deviceModel)
                deviceViewModel.connectedDevices.value = ArrayList(currentList)

                // Gson returns null for a missing stored string, and orEmpty turns that into an
                // empty list before the new model is appended.
                val saved = Gson().fromJson<ArrayList<DeviceModel>>(
                    AppPrefs.prefs.getString("SAVE_CONNECTED_DEVICE", null),
                    object : TypeToken<ArrayList<DeviceModel>>() {}.type
                ).orEmpty().toMutableList()

                saved.add(deviceModel)
                AppPrefs.prefs.edit().putString(
                    "SAVE_CONNECTED_DEVICE",
                    Gson().toJson(saved)
                ).apply()
            }

            // Runs whether or not a device was added, so the view model always ends up holding
            // what is stored in preferences.
            deviceViewModel.connectedDevices.value =
                Gson().fromJson<ArrayList<DeviceModel>>(
                    AppPrefs.prefs.getString("SAVE_CONNECTED_DEVICE", null),
                    object : TypeToken<ArrayList<DeviceModel>>() {}.type
                )
        }
    }

    /**
     * Runs the disconnect notification in lifecycleScope, so it stops if the activity is
     * destroyed.
     */
    override fun onDismissed() {
        lifecycleScope.launch {
            this@SearchActivity.notifyDisconnected()
        }
    }

    /**
     * For example, a count of 3 becomes "3 " followed by the localized devices string.
     */
    fun updateDeviceCount(count: Int) {
        binding.section.deviceCountText.text = "$count ${getString(R.string.devices)}"
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * True when the device exposes a service registered under that exact name.
         */
        fun hasService(device: ConnectableDevice, serviceName: String): Boolean {
            return device.getServiceByName(serviceName) != null
        }

        /**
         * Case-insensitive: "ChromeCast" gives 3, "ANDROIDTV" gives 2, and anything else, such as
         * "DLNA", gives 1.
         */
        fun deviceTypeOf(serviceName: String): Int {
            return when {
                serviceName.equals("chromecast", ignoreCase = true) -> 3
                serviceName.equals("androidtv", ignoreCase = true) -> 2
                else -> 1
            }
        }
    }

    /**
     * Each flag drives one container. The progress layout is forced hidden only for returning
     * users. IR controls show only when the phone has an IR emitter. The language is read under
     * AppLocale's lock.
     */
    fun updateLayout(showScanningLayout: Boolean,showZeroState: Boolean, showActiveSearching: Boolean) {
        binding.section.root.isVisible = showScanningLayout
        binding.panel.root.isVisible = showZeroState
        binding.scrollView.isVisible = showActiveSearching
        if (!isFirstTimeUser()) {
            binding.progressLayout.isVisible = false
        }

        binding.section.irButton.visibility = if (irManager != null && irManager!!.hasIrEmitter()) View.VISIBLE else View.GONE
        binding.panel.irLayout.visibility = if (irManager != null && irManager!!.hasIrEmitter()) View.VISIBLE else View.GONE


        // The same colored text goes into both finding labels, so whichever container is visible
        // shows it.
        val str = getString(R.string.Finding_device)
        val locale = synchronized(AppLocale) { AppLocale.locale }
        val langCode = locale.language
        val finalText = AppUtils.colorLanguageText(langCode, str)

        binding.section.findingText.text = finalText
        binding.panel.findingText.text = finalText
    }

    fun openRemote() {
        // Set by onConfigurationChanged when a pairing dialog was open during a restart. The first
        // openRemote afterwards only clears the flag and returns, so the restarted screen does not
        // jump into the remote.
        val isShowDialog = AppPrefs.prefs.getBoolean("DialogWhilePairing", false)
        if (isShowDialog) {
            AppPrefs.prefs.edit {
                putBoolean("DialogWhilePairing", false)
            }
            return;
        }
        lifecycleScope.launch {
            this@SearchActivity.emitStartingRemote()
        }

        // With no caller recorded, the remote screen is started before finishing; otherwise
        // finishing returns to whichever screen launched this one.
        if (comingFrom == null) {
            RemoteActivity()
            startActivity(Intent(this, RemoteActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    /**
     * Checks, in order, for Viera, webOS, Chromecast or AndroidTV2, Roku, FireTV, DLNA, Netcast,
     * and then a generic fallback. The first match wins, so a device with both Chromecast and DLNA
     * services takes the Chromecast path. The buttons are disabled and isConnecting is set before
     * any branch runs.
     */
    override fun onDeviceClicked(model: DeviceModel?, position: Int) {
        val connectableDevice = model?.connectableDevice
        selectedDevice = connectableDevice
        AppPrefs.prefs.edit {
            // With no device, this stores the text "null", because toString on a null receiver
            // gives that.
            putString("SAVE_TV_CONNECT", connectableDevice?.id.toString())
        }
        ViewHelpers.disable(binding.section.secondaryButton)
        ViewHelpers.disable(binding.section.primaryButton)
        isConnecting = true
        showCastConnectedDialog()

        val samsungPrefs = mapOf(
            "SAMSUNG_TV_TOKEN" to AppPrefs.prefs.getString("SAMSUNG_TV_TOKEN", null),
            "SAMSUNG_TV_IP" to AppPrefs.prefs.getString("SAMSUNG_TV_IP", null)
        )
        // A different TV than the stored Samsung one drops the saved token
        if (!samsungPrefs["SAMSUNG_TV_IP"].equals(model?.deviceIp, false)) {
            AppPrefs.prefs.edit {
                putString("SAMSUNG_TV_TOKEN", null)
                putString("SAMSUNG_TV_IP", "")
            }
        }

        // Every branch below needs a ConnectableDevice; without one the method stops here.
        val device = model?.connectableDevice ?: return

        // Lowercasing with Locale.ROOT keeps the matching the same in every user locale, and null
        // fields become empty strings, so their checks simply fail.
        val serviceNames = device.connectedServiceNames?.lowercase(Locale.ROOT) ?: ""
        val modelName = device.modelName?.lowercase(Locale.ROOT) ?: ""
        val modelNumber = device.modelNumber ?: ""
        val friendlyName = device.friendlyName?.lowercase(Locale.ROOT) ?: ""

        // No handshake starts here. The IP goes into the remote's settings, the device counts as
        // paired and saved, RemoteState is filled, and "finish" is called without the rating
        // sheet.
        if (hasService(device, "Viera")) {
            AppLogger.instance.debug("SearchActivity Service panasonic device found: ${device.friendlyName}")
            val remote = PanasonicVieraTVRemote()
            vieraRemote = remote
            val ipAddress = device.ipAddress
            if (!ipAddress.isNullOrEmpty()) {
                remote.settings.ipAddress = ipAddress
            } else {
                println("VieraTVRemote->setIp() Invalid IP: $ipAddress")
            }
            AppPrefs.prefs.edit().putBoolean("isPairingSuccessful", true).apply()
            selectedDevice?.let { saveConnectedDevice(it) }
            isConnecting = false
            RemoteState.getInstance(this).panasonicRemote = vieraRemote
            RemoteState.getInstance(this).isConnected = true
            RemoteState.getInstance(this).connectedDevice = selectedDevice
            val remoteState = RemoteState.getInstance(this)
            val deviceName = selectedDevice?.friendlyName ?: ""
            val deviceIp = selectedDevice?.ipAddress ?: ""
            remoteState.deviceName = deviceName
            remoteState.deviceIp = deviceIp
            RemoteState.getInstance(this).remoteType = RemoteType.PANASONIC_TV
            hideCastConnectedDialog()
            handleAction("finish", false)
        } else if (serviceNames.contains("webos", false)) {
            AppLogger.instance.debug("SearchActivity Service webOS device found: ${device.friendlyName}")
            device.setPairingType(DeviceService.PairingType.PIN_CODE)
            device.connect()
            val services = device.services ?: return
            for (service in services) {
                service.listener = serviceListener
            }
        } else if (hasService(device, "Chromecast") || hasService(device, "AndroidTV2")) {
            AppLogger.instance.debug("SearchActivity Service Chromecast device found: ${device.friendlyName}")
            AppLogger.instance.debug("Chromecast Service DLNA device found")
            initializeRemoteTv(model.connectableDevice, device.ipAddress)
            isConnecting = false
        } else if (hasService(device, "Roku")) {
            AppLogger.instance.debug("RokuTV Remote SearchActivity Service Roku device found: ${device.friendlyName}")
            val rokuDevice = selectedDevice
            RemoteState.getInstance(this).lastHost = "http://${rokuDevice?.ipAddress}:8060"
            val rokuUrl = RemoteState.getInstance(this).lastHost.toString()
            urlHolder = UrlHolder(rokuUrl)
            AppLogger.instance.debug("RokuTV Remote SearchActivity Service Roku device found secondplace: $urlHolder")
            lifecycleScope.launch(Dispatchers.IO) {
                this@SearchActivity.connectRokuTv(rokuDevice)
            }
        } else if (hasService(device, "FireTV")) {
            // FireTV is only logged; no connection step is started for it here, and Back works again.
            AppLogger.instance.debug("FireTv Remote SearchActivity Service FireTV device found: ${device.friendlyName}")
            isConnecting = false
        } else if (hasService(device, "DLNA")) {
            // Samsung model numbers, series and brand names
            val samsungModelRegex = Regex("^(UA|UE|UN|QN|BU|CU|DU|LS|HG)[0-9]{2,4}[A-Z0-9]*", RegexOption.IGNORE_CASE)
            val samsungSeries = listOf("Crystal", "Crystal UHD", "The Frame", "The Serif", "QLED", "Neo QLED")
            val samsungNames = listOf("Samsung", "Samsung Smart TV", "Tizen", "Samsung TV", "Smart Hub")

            // matches needs the whole model name to fit; for example, "ue55ru7100" matches as UE,
            // then 55, then the rest. The last clause also counts any name that starts with "u"
            // and is longer than five characters, such as "ua43t5300".
            val isSamsung = samsungModelRegex.matches(modelName) ||
                    modelNumber.contains("AllShare", true) ||
                    modelName.contains("Tizen", true) ||
                    samsungSeries.any { friendlyName.contains(it, true) } ||
                    samsungNames.any { friendlyName.contains(it, true) } ||
                    (modelName.startsWith("U", true) && modelName.length > 5)

            if (isSamsung) {
                AppLogger.instance.debug("SearchActivity Service Samsung DLNA device found: ${device.friendlyName}")
                hideCastConnectedDialog()
                AppLogger.instance.debug("SamsungTVRemote samsungTVConnection :$device")
                runCatching { RemoteState.getInstance(this).reset() }
                val ipAddress = device.ipAddress
                // This activity is passed in, and its onFailure resets the Samsung state when the
                // connection reports ms.error or fails on both ports.
                htc_iot = SamsungTVRemote(ipAddress, 8002, "TV Remote Application", this)
                isConnecting = false
            } else {
                val sonyKeywords = listOf("Sony", "BRAVIA", "Google TV", "Android TV")
                // Whole-string match on the friendly name, for example "kd-55x80j". The KD pattern
                // below only needs to appear somewhere, so "bravia kd-55x80j" passes it too.
                val sonyModelRegex = Regex("^(KD|KDL|XR|XBR|W|Z|X)[\\-\\dA-Z]+", RegexOption.IGNORE_CASE)
                val sonyKdRegex = Regex("KD[-\\s]?(\\d{2})[A-Z]?\\d+[A-Z]?", RegexOption.IGNORE_CASE)

                val isSony = modelName.contains("Sony", true) ||
                        modelNumber.contains("Sony", true) ||
                        friendlyName.contains("Sony", true) ||
                        modelName.contains("BRAVIA", true) ||
                        modelNumber.contains("BRAVIA", true) ||
                        friendlyName.contains("BRAVIA", true) ||
                        listOf(modelName, modelNumber, friendlyName).any { value ->
                            sonyKeywords.any { value.contains(it, true) }
                        } ||
                        sonyModelRegex.matches(friendlyName) ||
                        sonyKdRegex.containsMatchIn(friendlyName) ||
                        (modelName.equals("MediaRenderer", true) && friendlyName.contains("KD-", true))

                if (isSony) {
                    AppLogger.instance.debug("Sony Bravia Remote Service DLNA device found")
                    AppLogger.instance.debug("Sony Bravia Remote device detected: ${device.friendlyName}")
                    hideCastConnectedDialog()
                    val ipAddress = device.ipAddress ?: return
                    // connectSonyTv receives this port list together with the address; the branch
                    // returns without connecting when the IP is null.
                    val ports = listOf(80, 8009, 54480, 8888, 5000, 4444)
                    lifecycleScope.launch {
                        this@SearchActivity.connectSonyTv(ipAddress, ports, device)
                    }
                } else {
                    val hisenseModel = device.modelName?.lowercase(Locale.ROOT) ?: ""
                    val manufacturer = device.serviceDescription?.manufacturer?.lowercase(Locale.ROOT) ?: ""
                    val uuid = device.serviceDescription?.getUUID()?.lowercase(Locale.ROOT) ?: ""
                    val hisenseName = device.friendlyName?.lowercase(Locale.ROOT) ?: ""

                    // The values are lowercased first, so these case-sensitive checks for
                    // lowercase words still match mixed-case input. The manufacturer and UUID come
                    // from the service description, not from the name fields.
                    val isHisense = hisenseModel.contains("hisense", false) ||
                            manufacturer.contains("hisense", false) ||
                            uuid.contains("hisense", false) ||
                            hisenseModel.contains("vidaa", false) ||
                            hisenseName.contains("vidaa", false)

                    if (!isHisense) {
                        initializeRemoteTv(model.connectableDevice, device.ipAddress)
                        AppLogger.instance.debug("SearchActivity Service Generic DLNA device found: ${device.friendlyName}")
                    } else {
                        hideCastConnectedDialog()
                        val ipAddress = device.ipAddress
                        val controller = HisenseTvController(this, ipAddress)
                        hisenseController = controller
                        // The callback is set before startHisenseAuth is launched, so the
                        // controller already has it when authentication runs.
                        controller.callback = DeviceCallback(16, device, this)
                        lifecycleScope.launch {
                            this@SearchActivity.startHisenseAuth()
                        }
                        AppLogger.instance.debug("SearchActivity Service hisense DLNA device found: ${device.friendlyName}")
                    }
                }
            }
        } else if (hasService(device, "Netcast TV")) {
            AppLogger.instance.debug("Netcast LG device found: ${device.friendlyName}")
            // Uses the same PIN-code connect flow as webOS, but iterates device.services without a
            // null check.
            device.setPairingType(DeviceService.PairingType.PIN_CODE)
            device.connect()
            for (service in device.services) {
                service.listener = serviceListener
            }
        } else {
            // Anything unmatched goes through the same generic initialization as Chromecast and
            // plain DLNA devices.
            initializeRemoteTv(model.connectableDevice, device.ipAddress)
            isConnecting = false
            AppLogger.instance.debug("Unknown device type. Attempting generic connection.")
        }
    }

    /**
     * Turns pairing on, registers, starts scanning, and schedules SearchTimerTask kind 0 to run
     * once after 10,000 ms. Each call replaces searchTimer, so stopSearch and onDestroy cancel
     * only the most recent timer.
     */
    fun startDiscovery() {
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        DiscoveryManager.getInstance().addListener(this)
        DiscoveryManager.getInstance().start()
        val timer = Timer()
        searchTimer = timer
        timer.schedule(SearchTimerTask(this, 0), 10000L)
    }

    override fun onBackPressed() {
        // Back is ignored while a connection is in progress.
        if (isConnecting) {
            return
        }

        // Coming from the splash screen, a returning user goes through "finish" and then finish().
        // A first-time user's Back is ignored while animator is set; otherwise it acts as a tap on
        // the progress layout.
        if (intent.getBooleanExtra("isCommingFromSplash", false)) {
            if (!isFirstTimeUser()) {
                handleAction("finish", false)
                finish()
            } else {
                animator?.let {
                    return
                }
                binding.progressLayout.callOnClick()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // apply() updates the in-memory preferences at once, so the new instance started below
        // already sees these flags in onCreate.
        AppPrefs.prefs.edit {
            putBoolean("IsThemeGettingChangedP", true)
        }

        // Set before finish(), so onDestroy treats this teardown as a restart and skips
        // handleBackPressed.
        isRecreating.set(true)
        setTheme(R.style.ThemeOverlay_Remote)
        AppPrefs.prefs.edit()?.putBoolean("USER_ENTERED_FIRST_TIME", false)?.apply()

        // When the pairing dialog is open, the TV is disconnected in the background and
        // DialogWhilePairing is set, so the restarted screen skips its first openRemote.
        supportFragmentManager.findFragmentByTag("RemotePairingDialogTag")?.let { fragment ->
            if (fragment is RemotePairingDialog && fragment.isVisible) {
                ThreadUtils.runAsync(
                    SearchActionRunnable(
                        1,
                        this
                    )
                )
                AppPrefs.prefs.edit {
                    putBoolean("DialogWhilePairing", true)
                }
            }
        }

        // CLEAR_TOP with NEW_TASK relaunches this screen in place of the current one, which then
        // finishes.
        val intent = Intent(this, SearchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.black)

        setContentView(binding.root)

        comingFrom = intent.getStringExtra("ACTIVITY_COMMING_FROM")

        // Each value callback recolors every layer under the key path through
        // TintColorFilterProvider; the panel's "Symbol " path keeps its trailing space as written.
        binding.animation.addValueCallback(
            KeyPath("Screen", "**"),
            LottieProperty.COLOR_FILTER,
            TintColorFilterProvider(0, this)
        )


        binding.panel.animation.addValueCallback(
            KeyPath("Symbol ", "**"),
            LottieProperty.COLOR_FILTER,
            TintColorFilterProvider(1, this)
        )

        binding.panel.animation.addValueCallback(
            KeyPath("Screen", "**"),
            LottieProperty.COLOR_FILTER,
            TintColorFilterProvider(2, this)
        )

        val isThemeChanging = AppPrefs.prefs.getBoolean("IsThemeGettingChangedP", false)

        // After a theme restart, the flag is cleared so it applies only once, and the stored
        // caller replaces the intent extra.
        if (isThemeChanging) {
            AppPrefs.prefs.edit {
                putBoolean("IsThemeGettingChangedP", false)
            }
            comingFrom = AppPrefs.prefs.getString("ActivityCommingFromP", null)
        }


        // Ads load only when no device is connected and the user is not first-time. Any result other than
        // 1 or 2 loads no ad.
        if (connectionManager.connectedDevice == null && !isFirstTimeUser()) {
            when (a_2.y()) {
                1 -> {
                    AppLogger.instance.setTag("DeviceSearch Native AD")
                    AppLogger.instance.debug("Native Ad loading call")

                    loadAdIntoLayout(
                        binding.cornerFrame,
                        ADUnitPlacements.MM_SEARCH_NATIVE_AD,
                        "search_native_ad",
                        NativeAdLogger(0),
                        NativeAdLogger(1)
                    )
                }

                2 -> {
                    AppLogger.instance.setTag("DeviceSearch Banner AD")
                    AppLogger.instance.debug("Banner Ad loading call")
                    val adContainer = binding.cornerFrame
                    val placement = getString(R.string.banner_placement)
                    loadBanner(adContainer, placement, BannerAdLogger(1))
                }
            }
        }

        // Fills the progress bar to 100 without animation.
        binding.progressLayout.setProgress(100, false)

        // The safe cast leaves irManager null on devices without the IR service.
        irManager = getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
        deviceAdapter = DeviceListAdapter2(this)
        connectedAdapter = DeviceListAdapter(this)
        binding.section.deviceList.adapter = deviceAdapter
        binding.section.connectedList.adapter = connectedAdapter
        AppPrefs.prefs.getString("SAVE_TV_CONNECT", "")


        binding.section.irButton.setOnClickListener(SearchActivityClickListener(3, this))
        binding.panel.irLayout.setOnClickListener(SearchActivityClickListener(4, this))

        // The same adapter backs both lists, so updating it refreshes both views.
        binding.list.adapter = deviceAdapter

        val viewModel = NetworkStateViewModel(applicationContext)
        // The observer is tied to this activity's lifecycle and reports network changes through
        // SearchResultCallback kind 1.
        viewModel.observe(this, LifecycleCallbackAdapter(2,
            SearchResultCallback(this, 1)
        ))

        // Returning users start searching right away with the close button and animation shown;
        // first-time users get no search started here, and the close button stays hidden.
        if (!isFirstTimeUser()) {
            binding.progressLayout.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.animation.visibility = View.VISIBLE
            binding.icon.visibility = View.INVISIBLE
            handleAction("searching", false)

            lifecycleScope.launch {
                this@SearchActivity.refreshAfterDelay()
            }
        } else {
            binding.closeButton.visibility = View.INVISIBLE
        }

        binding.progressLayout.setOnClickListener(SearchActivityClickListener(7, this))

        // Device observation starts for every user, whether or not a search was started above.
        lifecycleScope.launch {
            this@SearchActivity.observeDevices()
        }

        binding.section.optionButton.setOnClickListener(SearchActivityClickListener(8, this))
        binding.panel.secondaryImageButton.setOnClickListener(SearchActivityClickListener(9, this))
        binding.section.primaryButton.setOnClickListener(SearchActivityClickListener(0, this))
        binding.panel.actionText.setOnClickListener(SearchActivityClickListener(1, this))
        binding.panel.primaryImageButton.setOnClickListener(SearchActivityClickListener(2, this))
        binding.closeButton.setOnClickListener(SearchActivityClickListener(5, this))
        binding.section.secondaryButton.setOnClickListener(SearchActivityClickListener(6, this))
    }

    override fun onDestroy() {
        // A theme-driven restart skips handleBackPressed; any other destroy runs it.
        if (isRecreating.get()) {
            isRecreating.set(false)
        } else {
            handleBackPressed()
        }
        searchTimer?.cancel()
        searchTimer = null
        DiscoveryManager.getInstance().removeListener(this)
        super.onDestroy()

        // Runs after super.onDestroy: the pending action is removed and the selected device's
        // services drop their listener, so they no longer hold this activity.
        mainHandler.removeCallbacks(actionRunnable)
        selectedDevice?.let { device ->
            device.services?.forEach { service ->
                service.listener = null
            }
        }
    }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        AppLogger.instance.debug("SearchActivity Connection onDeviceAdded:$device")
        // ActionRunnable kind 4 gets the device and the manager and runs on the UI thread.
        runOnUiThread(
            ActionRunnable(
                device, 4,  this, manager
            )
        )
    }

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        AppLogger.instance.debug("SearchActivity Connection onDeviceRemoved:$selectedDevice")
        // TaskDispatcher kind 18 handles the removal on the UI thread; the log line shows
        // selectedDevice, not the removed device.
        runOnUiThread(
            TaskDispatcher(
                18, device, this
            )
        )
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
    }

    override fun onFailure(message: String) {
        // Matches either a Samsung "ms.error" payload or the text reporting failure on both 8002
        // and 8001. Either one resets RemoteState, clears the Samsung pairing flag, closes the
        // remote and runs SearchActionRunnable kind 0 on the main thread; any other message is
        // only logged.
        if (message.contains("\"ms.error\"") || message.contains("Connection failed on both 8002 (wss) and 8001 (ws)")) {
            RemoteState.getInstance(this).reset()
            AppPrefs.prefs.edit {
                putBoolean("isSamsungPairingSuccessful", false)
            }
            htc_iot?.close()
            ThreadUtils.runOnMainThread(
                SearchActionRunnable(
                    0,
                    this
                )
            )
        } else {
            AppLogger.instance.debug("Search Activity onMessage Received: $message")
        }
    }

    override fun onMessage(message: Int) {
        // The integer code goes to TaskRunnable, which runs on the UI thread.
        runOnUiThread(
            TaskRunnable(
                message, this
            )
        )
    }
}
