/*
 * Keeps one RemoteState per process, created with the first caller's context. It holds connection
 * flags, device identity and brand-specific remote clients, which screens read and write directly.
 * Assigning a device also schedules the media web service through WorkManager, and reset returns
 * everything to its disconnected defaults.
 */
package app.remote2

import ac.universal.tv.remote.httpserver.WebService
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.model.SamsungTVRemote
import ac.universal.tv.remote.widget.BraviaRemoteControl
import ac.universal.tv.remote.widget.HisenseTvController
import ac.universal.tv.remote.widget.PanasonicVieraTVRemote
import android.content.Context
import app.device.UrlHolder
import app.remote.dispatch.AppPrefs
import com.connectsdk.device.ConnectableDevice
import logging.AppLogger
import ads.AdCounter

/**
 * Process-wide singleton holding the current remote connection and TV remotes.
 */
class RemoteState private constructor(private val context: Context) {
        companion object {
            @Volatile
            private var INSTANCE: RemoteState? = null

            /**
             * Uses double-checked locking on the volatile INSTANCE. Contexts passed after the
             * first call are ignored, and the first one is kept for the life of the process, so
             * passing an activity keeps that activity alive.
             */
            @JvmStatic
            fun getInstance(context: Context): RemoteState {
                return INSTANCE ?: synchronized(this) {
                    INSTANCE ?: RemoteState(context).also { INSTANCE = it }
                }
            }
        }

        @JvmField
        var isConnected: Boolean = false
        var remoteType: RemoteType = RemoteType.NONE
        @JvmField
        var deviceName: String? = null
        @JvmField
        var deviceAddress: String? = null
        /**
         * Every non-null assignment, including one made through device, enqueues unique WebService
         * work with KEEP. A pending or running job under that tag stays, and the new request is
         * dropped; assigning null schedules nothing.
         */
        var connectedDevice: ConnectableDevice? = null
            set(value) {
                field = value
                // A TV connected from the remote screens gets the phone's media server too, as on the casting connect path.
                if (value != null) WorkManager.getInstance(context).enqueueUniqueWork(WebService.workerTag, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(WebService::class.java).addTag(WebService.workerTag).build())
            }
        var deviceUrl: UrlHolder? = null
        var lastHost: String? = null

        /**
         * These are brand-specific remote clients, and reset clears all four.
         */
        var braviaRemote: BraviaRemoteControl? = null
        var panasonicRemote: PanasonicVieraTVRemote?
            = null
        var hisenseController: HisenseTvController? = null
        var samsungRemote: SamsungTVRemote? = null

        // The same values under the names the remote screens read and write.
        val connected: Boolean get() = isConnected
        val enabled: Boolean get() = isConnected
        val isDeviceConnected: Boolean get() = isConnected
        val isWifiRemote: Boolean get() = isConnected
        var device: ConnectableDevice?
            get() = connectedDevice
            set(value) { connectedDevice = value }
        /**
         * deviceIp and ipAddress both read and write deviceAddress.
         */
        var deviceIp: String?
            get() = deviceAddress
            set(value) { deviceAddress = value }
        var ipAddress: String?
            get() = deviceAddress
            set(value) { deviceAddress = value }
        val rokuDevice: UrlHolder? get() = deviceUrl
        val sonyRemote: BraviaRemoteControl? get() = braviaRemote
        val panasonicClient: PanasonicVieraTVRemote? get() = panasonicRemote
        val hiSenseClient: HisenseTvController? get() = hisenseController

        /**
         * Returns to RemoteType.NONE, zeroes stored volume and mute prefs, resets the ad counter
         * and drops every TV remote.
         */
        fun reset() {
            // If AppPrefs.sharedPreferences is null, this throws before any field is cleared.
            AppPrefs.sharedPreferences!!.edit().putInt("volumechange", 0).apply()
            AppPrefs.sharedPreferences!!.edit().putBoolean("isMuteVolume", false).apply()
            isConnected = false
            remoteType = RemoteType.NONE
            deviceName = null
            deviceAddress = null
            // Disconnects the device only when it reports itself connected, then drops it.
            connectedDevice?.let { device ->
                if (device.isConnected) {
                    device.disconnect()
                }
            }
            // Setting null here goes through the setter but schedules no work.
            connectedDevice = null
            deviceUrl = null

            // The ad counter restarts from zero with each reset.
            AdCounter.setCount(0)

            braviaRemote = null
            panasonicRemote = null
            hisenseController = null
            samsungRemote = null
            (context.applicationContext as RemoteApplication?)?.dialogShown = false
        }

        /**
         * Returns null when no URL is held; on an exception it logs and returns an empty string.
         */
        fun getCurrentUrl():String?{
            return try{
                deviceUrl?.url
            }catch (e:Exception){
                AppLogger.logger.d(e, "Failed to retrieve device URL")
                ""
            }
        }
    }
