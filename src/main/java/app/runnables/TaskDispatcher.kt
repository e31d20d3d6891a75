package app.runnables

import ac.universal.tv.remote.connections.activity.SearchActivity
import com.connectsdk.device.ConnectableDevice

/**
 * Kind 18: a device the discovery lost leaves the search list. It is matched by name, as the
 * casting list matches it, and the count, list and empty state are shown again.
 */
class TaskDispatcher(private val kind: Int, private val device: ConnectableDevice?, private val activity: SearchActivity) :
    Runnable {
    override fun run() {
        val model = activity.devices.find { it.name == device?.friendlyName } ?: return
        activity.devices.remove(model)
        activity.updateDeviceCount(activity.devices.size)
        activity.deviceAdapter?.setDevices(activity.devices)
        activity.updateSearchState()
    }
}
