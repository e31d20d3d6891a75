package adapters

import ac.universal.tv.remote.model.DeviceModel

/**
 * A tap on a row of [DeviceListAdapter2]: the device shown there and its position.
 */
interface ItemClickListener2 {
    fun onDeviceClicked(model: DeviceModel?, position: Int)
}
