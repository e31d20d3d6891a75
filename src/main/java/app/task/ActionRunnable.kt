/*
 * Runs one of several deferred jobs chosen by kind, casting target, arg and extra to the types
 * that job needs, so callers must pass the matching set for that kind. The jobs fill native ad
 * containers, merge discovered devices into the search screen's list, start connecting to a TV,
 * send a legacy Samsung key, and forward to static helpers on the LG connection and service
 * classes. A kind with no branch, such as 3 or 7 to 10, does nothing.
 */
package app.task

import ac.universal.tv.remote.connections.activity.DeviceConnectListener
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.model.DeviceModel
import ac.universal.tv.remote.model.SamsungTVRemoteController
import functions.ResultCallback
import ads.NativeAdHelper
import com.bradetro.line.adsmanager.NativeAdPair
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManagerError
import com.connectsdk.service.webos.lgcast.remotecamera.service.CameraService
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService
import com.example.myapplication.kunal52.exception.PairingException
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import logging.AppLogger
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.io.IOException
import java.security.GeneralSecurityException
import org.json.JSONObject

class ActionRunnable(
    val target: Any?,
    val kind: Int,
    val arg: Any?,
    val extra: Any?
): Runnable {
    override fun run() {
        val target = target
        val arg = arg
        val extra = extra
        when (kind) {
            1 -> {
                // The ad pair both receives the call and is passed as the ad argument, so the
                // given FrameLayout is filled with nativeAdView.
                val nativeAdView = extra as NativeAdView
                (arg as NativeAdPair).populateLayout(target as FrameLayout, arg, nativeAdView)
            }
            2 -> {
                val frameLayout = target as FrameLayout
                // Old content is cleared first so that only this ad view sits in the container;
                // the ad is then bound through the NativeAdHelper extension before the view is
                // added and shown.
                frameLayout.removeAllViews()
                val nativeAd = arg as NativeAd
                val nativeAdView = extra as NativeAdView
                with(NativeAdHelper) { nativeAd.populateNativeAdView(nativeAdView) }
                frameLayout.addView(nativeAdView)
                frameLayout.visibility = View.VISIBLE
                AppLogger.instance.d("nativeAdLoad ad_impr_native_AM")
            }
            4 -> {
                val device = target as ConnectableDevice
                // A device with no connected service names is treated as DLNA, both for ranking
                // and for the stored name.
                val serviceName =
                    device.connectedServiceNames ?: "DLNA"
                val ip = device.ipAddress

                // deviceTypeOf gives the rank that is compared against the ranks already stored
                // for this IP.
                val newPriority =
                    SearchActivity.deviceTypeOf(serviceName)
                val activity = arg as SearchActivity
                // Devices are merged by IP into one row per address, ranked by deviceTypeOf.
                val existingDevice = activity.devices.firstOrNull { it.deviceIp == ip }
                val openDevices = activity.devices
                val discoveryManager = extra as DiscoveryManager?

                if (existingDevice != null) {
                    // Get highest existing priority
                    val existingPriority =
                        existingDevice.serviceNames.maxOfOrNull { SearchActivity.deviceTypeOf(it) } ?: 1

                    // Only a strictly higher rank replaces the row. For example, with ranks 2 and
                    // 1 stored and a new rank of 3, the old row is removed and a new one holding
                    // only the new service name is added; a new rank of 2 takes the else branch
                    // instead. A row with no service names counts as rank 1.
                    if (newPriority > existingPriority) {

                        AppLogger.instance.d("Replacing device on IP $ip with higher priority service: $serviceName")

                        // The display name comes from DiscoveryManager's device at this IP when
                        // there is one, else from the discovered device; the model, id and
                        // connectable device always come from the discovered device.
                        val deviceToUse =
                            discoveryManager?.getDeviceByIpAddress(ip) ?: device

                        // Removing the old row before adding the new one keeps a single row per
                        // IP.
                        openDevices.remove(existingDevice)

                        val newDevice = DeviceModel().apply {
                            name = deviceToUse.friendlyName
                            series = device.modelName
                            deviceIp = ip
                            deviceID = device.id
                            connectableDevice = device
                            serviceNames = mutableListOf(serviceName)

                            this.serviceName = serviceName
                        }

                        openDevices.add(newDevice)
                        activity.deviceAdapter?.setDevices(openDevices)

                    } else {

                        // Same or lower priority -> just add service
                        if (!existingDevice.serviceNames.contains(serviceName)) {

                            // A service name already on the row leaves the list untouched; a new
                            // one is appended and the row's name refreshed, while its
                            // connectableDevice and serviceName stay as they were.
                            val deviceToUse =
                                discoveryManager?.getDeviceByIpAddress(ip) ?: device

                            existingDevice.name = deviceToUse.friendlyName
                            existingDevice.serviceNames.add(serviceName)

                            activity.deviceAdapter?.setDevices(openDevices)
                        }
                    }

                } else {

                    // First sighting of this IP: a new row is built the same way as a replacement.
                    val deviceToUse =
                        discoveryManager?.getDeviceByIpAddress(ip) ?: device

                    val newDevice = DeviceModel().apply {
                        name = deviceToUse.friendlyName
                        series = device.modelName
                        deviceIp = ip
                        deviceID = device.id
                        connectableDevice = device
                        serviceNames = mutableListOf(serviceName)

                        this.serviceName = serviceName
                    }

                    openDevices.add(newDevice)
                    activity.deviceAdapter?.setDevices(openDevices)
                }

                // The count and search state are refreshed on every call, even when the list did
                // not change.
                activity.updateDeviceCount(openDevices.size)
                activity.updateSearchState()
            }
            5 -> {
                val activity = target as SearchActivity
                val device = extra as ConnectableDevice
                val logger = AppLogger.instance
                try {
                    // The listener is set before connecting, and any of the caught exceptions ends
                    // the job without a connection attempt.
                    logger.d("Chromecast Service initalizeRemoteTV setListener " + activity.remoteApplication.configHelper)
                    activity.remoteApplication.configHelper?.listener =
                        DeviceConnectListener(activity, device)
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    return
                } catch (e: PairingException) {
                    e.printStackTrace()
                    return
                }
                // A null IP also ends the job at this point.
                val ipAddress = arg as String? ?: return
                try {
                    // konnected is true when the view model's Android device list already holds
                    // this IP, and false when the list is null or lacks it; it is passed to
                    // connect along with the IP.
                    val konnected =
                        activity.deviceViewModel.androidDevicesFlow.value?.any { it.deviceIp == ipAddress } ?: false
                    logger.d("Chromecast Service initalizeRemoteTV sconnecting $konnected and $ipAddress")
                    activity.remoteApplication.configHelper?.connect(ipAddress, konnected)
                } catch (e: Exception) {
                    // Failures in connect are printed and go no further.
                    e.printStackTrace()
                    return
                }
            }
            6 -> {
                // The key is sent through the controller, and its result is passed straight to the
                // callback.
                val key = arg as String
                val callback = extra as ResultCallback
                (target as SamsungTVRemoteController).sendLegacyKey(key) { callback(it) }
            }
            11 -> {
                // Kinds 11 to 14 only forward their arguments to static members of the target's
                // class, with the target instance first.
                val jsonObject = arg as JSONObject
                val jsonObject1 = extra as JSONObject
                ConnectionManager.k(target as ConnectionManager, jsonObject, jsonObject1)
            }
            12 -> {
                val connectionManagerError = arg as ConnectionManagerError
                val string = extra as String
                ConnectionManager.i(target as ConnectionManager, connectionManagerError, string)
            }
            13 -> {
                val string = arg as String
                val intent = extra as Intent
                CameraService.a(target as CameraService, string, intent)
            }
            14 -> {
                val string = arg as String
                val intent = extra as Intent
                MirroringService.b(target as MirroringService, string, intent)
            }
        }
    }


}
