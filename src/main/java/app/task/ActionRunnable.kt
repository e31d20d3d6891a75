package app.task

import ac.universal.tv.remote.connections.activity.DeviceConnectListener
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.model.DeviceModel
import ac.universal.tv.remote.model.SamsungTVRemoteController
import functions.ResultCallback
import app.config.Config
import app.data.Payload
import app.dispatch.Assertions
import app.events.PairValue
import app.events.ResultSink
import app.galvezo.ItemState
import app.galvezo.MediaLoadData
import app.player.MediaPlayerHolder
import app.player.MediaState
import app.runnables.CallbackRunnable
import app.runnables.PriorityRunnable
import app.surface.SurfaceHelper
import app.sync.SyncHolder
import app.util.AdCounter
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
import com.google.android.gms.common.util.BiConsumer
import com.google.common.collect.ImmutableList
import listeners.SyncGroupFactory
import logging.AppLogger
import android.content.Intent
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.exoplayer.A0_2
import androidx.media3.exoplayer.t0_2
import androidx.work.impl.T_2
import androidx.work.impl.s_2
import androidx.work.impl.utils.futures.i_2
import androidx.work.w_2
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject

/**
 * kind chooses the branch and fixes the types target, arg and extra must have. A mismatch throws
 * ClassCastException when run.
 */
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
            0 -> {
                val fragment = target as RemoteScreenFragment
                val afterLoad = arg as EditorActionListener
                val mainThreadExecutor = extra as ThreadPoolExecutor
                try {
                    val emojiCompat = AdCounter.create(fragment.context)

                    // A null result throws into the catch below. The failure then reaches
                    // afterLoad.onFailed and the executor is shut down, the same as for any error
                    // from load.
                    if (emojiCompat == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    } else {
                        val dataHolder = emojiCompat.loader as DataHolder
                        // The executor is set under the loader's lock before load is called.
                        synchronized(dataHolder.lock) {
                            dataHolder.executor = mainThreadExecutor
                        }

                        (emojiCompat.loader as Loader).load(
                            CastingAnimatorListener(
                                afterLoad,
                                mainThreadExecutor
                            )
                        )
                    }
                } catch (e: Throwable) {
                    afterLoad.onFailed(e)
                    // On success the executor stays running and is passed on with afterLoad; it is
                    // shut down only here.
                    mainThreadExecutor.shutdown()
                }
            }
            1 -> {
                val nativeAdView = extra as NativeAdView
                NativeAdPair.populateLayout(target as FrameLayout, arg as NativeAdPair, nativeAdView)
            }
            2 -> {
                val frameLayout = target as FrameLayout
                // Old views are cleared so the container holds only this ad view, which is made
                // visible only after being filled.
                frameLayout.removeAllViews()
                val nativeAd = arg as NativeAd
                val nativeAdView = extra as NativeAdView
                NativeAdHelper.populateNativeAdView(nativeAd, nativeAdView)
                frameLayout.addView(nativeAdView)
                frameLayout.visibility = View.VISIBLE
                AppLogger.instance.d("nativeAdLoad ad_impr_native_AM")
            }
            3 -> {
                val value = target as SyncHolder
                val surfaceView = arg as SurfaceView
                val sc = surfaceView.rootSurfaceControl
                // Without a root SurfaceControl nothing runs, including the callback.
                if (sc != null) {
                    val value1 = SyncGroupFactory.create()
                    value.syncGroup = value1
                    // checkState throws if add returns false. The callback runs before the
                    // transaction is applied on draw.
                    Assertions.checkState(value1.add(sc, PriorityRunnable(1)))
                    val callback = extra as CallbackRunnable
                    callback.run()
                    SurfaceHelper.applyOnDraw(sc, Config.newTransaction())
                }
            }
            4 -> {
                val device = target as ConnectableDevice
                // A device that reports no connected services is treated as DLNA.
                val serviceName =
                    device.connectedServiceNames ?: "DLNA"
                val ip = device.ipAddress

                val newPriority =
                    SearchActivity.deviceTypeOf(serviceName)
                val activity = arg as SearchActivity
                // Devices are merged by IP into one row per address, ranked by getServicePriority.
                val existingDevice = activity.devices.firstOrNull { it.deviceIp == ip }
                val openDevices = activity.devices
                val discoveryManager = extra as DiscoveryManager?

                if (existingDevice != null) {
                    // Get highest existing priority
                    val existingPriority =
                        existingDevice.serviceNames.maxOfOrNull { SearchActivity.deviceTypeOf(it) } ?: 1

                    // Only a strictly higher rank replaces the row. For example, existing services
                    // ranked 2 and 3 give 3, so a new rank 4 replaces the row while a rank 3 only
                    // adds its name. An empty service list counts as rank 1.
                    if (newPriority > existingPriority) {

                        AppLogger.instance.d("Replacing device on IP $ip with higher priority service: $serviceName")

                        val deviceToUse =
                            discoveryManager?.getDeviceByIpAddress(ip) ?: device

                        openDevices.remove(existingDevice)

                        // The replacement lists only the new service, so names gathered for the
                        // old row are dropped. Its name comes from the discovery manager's device
                        // for this IP when there is one; every other field comes from the event's
                        // device.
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

                            val deviceToUse =
                                discoveryManager?.getDeviceByIpAddress(ip) ?: device

                            existingDevice.name = deviceToUse.friendlyName
                            existingDevice.serviceNames.add(serviceName)

                            activity.deviceAdapter?.setDevices(openDevices)
                        }
                    }

                } else {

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

                // The count and state refresh run on every path, including when the event changed
                // nothing.
                activity.updateDeviceCount(openDevices.size)
                activity.updateSearchState()
            }
            5 -> {
                val activity = target as SearchActivity
                val device = extra as ConnectableDevice
                val logger = AppLogger.instance
                // The listener is set first, and any listed exception stops the branch before
                // connect is tried. A null IP also returns, after the listener is set.
                try {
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
                val ipAddress = arg as String? ?: return
                try {
                    // konnected is true when the repository already lists a device at this IP. It
                    // is false when it does not, or when its list is null.
                    val konnected =
                        activity.deviceViewModel.androidDevicesFlow.value?.any { it.deviceIp == ipAddress } ?: false
                    logger.d("Chromecast Service initalizeRemoteTV sconnecting $konnected and $ipAddress")
                    activity.remoteApplication.configHelper?.connect(ipAddress, konnected)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            6 -> {
                val key = arg as String
                val callback = extra as ResultCallback
                SamsungTVRemoteController.dispatchLegacyKey(
                    target as SamsungTVRemoteController,
                    key,
                    callback
                )
            }
            7 -> {
                val queue = target as t0_2
                @Suppress("UNCHECKED_CAST")
                val mediaItems = (arg as ImmutableList.Builder<ItemState>).build()
                val mediaHolder = queue.c as MediaPlayerHolder
                val exoPlayer = mediaHolder.player
                val mediaState = mediaHolder.queueState

                mediaState.queue = ImmutableList.copyOf(mediaItems)
                // An empty queue leaves the previous playing and reading items in place.
                if (mediaItems.isNotEmpty()) {
                    mediaState.playingItem = mediaItems[0]
                    mediaState.readingItem = extra as ItemState
                }
                // The current player is resolved only when none is set; an existing one is not
                // re-resolved here.
                if (mediaState.player == null) {
                    mediaState.player = MediaState.resolveCurrent(
                        exoPlayer,
                        mediaState.queue,
                        mediaState.playingItem,
                        mediaState.period
                    )
                }
                mediaState.update(exoPlayer.G())
            }
            8 -> {
                val mediaHolder = (target as A0_2).b.h
                // The pair carries the player id first and the item second.
                val pair = arg as Pair<*, *>
                val playerId = pair.first as Int
                val item = pair.second as ItemState
                val error = extra as Exception
                (mediaHolder as MediaPlayerHolder).onLoadError(playerId, item, error)
            }
            9 -> {
                val mediaHolder = (target as A0_2).b.h
                val pair = arg as Pair<*, *>
                val playerId = pair.first as Int
                val item = pair.second as ItemState
                val loadData = extra as MediaLoadData
                (mediaHolder as MediaPlayerHolder).onDataLoaded(playerId, item, loadData)
            }
            10 -> {
                val owner = target as s_2
                val future = arg as i_2<*>
                val item = extra as T_2

                // Reschedule unless the future reports otherwise
                var rescheduleNeeded = true
                // Interruption or a failed future leaves the default true, so the work is reported
                // for rescheduling.
                try {
                    rescheduleNeeded = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                synchronized(owner.k) {
                    val oldId = AdCounter.toWorkId(item.d)
                    val workSpecId = oldId.a

                    // Identity check: the entry is removed only while it still maps to this item,
                    // so a newer item registered under the same id survives.
                    if (owner.c(workSpecId) === item) {
                        owner.b(workSpecId)
                    }

                    w_2.e().a(
                        s_2.l,
                        s_2::class.java.simpleName + " " + workSpecId +
                                " executed; reschedule = " + rescheduleNeeded
                    )

                    // Listeners are called while owner.k is held, with the old id and the
                    // reschedule flag.
                    for (listener in owner.j) listener.b(oldId, rescheduleNeeded)
                }
            }
            11 -> {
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
            15 -> {
                val pair = target as PairValue
                val index = pair.index
                val item = pair.item
                val sink = arg as ResultSink
                sink.onError(index, item, extra as Exception)
            }
            else -> {
                // Any kind other than 0 to 15 lands here, so target must be a BiConsumer of String
                // and Payload.
                @Suppress("UNCHECKED_CAST")
                val biConsumer = target as BiConsumer<String, Payload>
                val p1 = arg as String
                val p2 = extra as Payload
                biConsumer.accept(p1, p2)
            }
        }
    }


}
