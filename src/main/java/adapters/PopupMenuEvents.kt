package adapters

import ac.universal.tv.remote.model.DeviceModel

/**
 * What a saved device's popup menu asks of the screen that lists the saved devices.
 */
interface PopupMenuEvents {
    /** Connects to the device again. */
    fun reselectDevice(device: DeviceModel)

    /** Disconnects the connected TV. */
    fun onDisconnectTV()

    /** Forgets the saved device. */
    fun deleteDevice(device: DeviceModel)
}
