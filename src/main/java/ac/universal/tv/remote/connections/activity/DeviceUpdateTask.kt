/*
 * Runnable that applies one discovery change to SearchActivityCasting's device list and adapter.
 * Type 0 adds a found device or merges its service name into an entry with the same IP address.
 * Any other type removes the first entry whose name matches the device's friendly name. Changes to
 * the list are pushed to the adapter and reflected in the count and empty state.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.model.DeviceModel
import com.connectsdk.device.ConnectableDevice
import logging.AppLogger

class DeviceUpdateTask(val device: ConnectableDevice?, val activity: SearchActivityCasting, val type: Int) : Runnable {
    override fun run() {

        when (type) {
            0 -> {
                // Type 0 requires a device; the !! throws on null.
                val device = device!!

                val serviceType = device.connectedServiceNames ?: "DLNA"

                // A device whose connected service names read androidtv2, in any letter case, is
                // skipped entirely; a null value counts as DLNA.
                when (serviceType.lowercase()) {
                    "androidtv2" -> {
                        AppLogger.logger.d("Skipping device with only androidtv2 service: ${device.friendlyName}")
                        return
                    }
                    else -> {
                        // Find existing device model
                        val existingModel = activity.devices.find {
                            it.deviceIp == device.ipAddress
                        }

                        // UPDATE or ADD
                        if (existingModel != null) {
                            // Update service names list
                            if (serviceType.lowercase() != "androidtv2" &&
                                !existingModel.serviceNames.contains(serviceType)) {
                                // Only add if it's not a duplicate
                                existingModel.serviceNames.add(serviceType)
                                // The adapter is refreshed only when a new service name was merged
                                // into the existing entry.
                                activity.deviceAdapter?.setDevices(activity.devices)
                            }
                        } else {
                            // ADD NEW DEVICE
                            val newModel = DeviceModel().apply {
                                name = device.friendlyName
                                series = device.modelName
                                deviceIp = device.ipAddress
                                deviceID = device.id
                                connectableDevice = device

                                // Initialize the serviceName list
                                serviceNames = mutableListOf(serviceType)
                                serviceName = serviceType
                            }
                            // Only adding a new entry updates the device count; a merge leaves the
                            // size unchanged.
                            activity.devices.add(newModel)
                            activity.setDeviceCount(activity.devices.size )
                            activity.deviceAdapter?.setDevices(activity.devices)
                        }
                        // Runs for both merge and add, even when the merge found the service
                        // already listed.
                        activity.updateEmptyState()
                        return
                    }
                }
            }
            else -> {
                // Removal needs a non-null device with a friendly name; entries are matched by
                // name, not IP, so only the first same-named entry is removed.
                if (device != null && device.friendlyName != null) {
                    // Remove by name
                    val model = activity.devices.find { it.name == device.friendlyName }
                    // Nothing is refreshed when no entry matches.
                    if (model != null) {
                        activity.devices.remove(model)
                        activity.setDeviceCount(activity.devices.size)
                        activity.deviceAdapter?.setDevices(activity.devices)
                        activity.updateEmptyState()
                    }
                }
            }
        }
    }
}
