/*
 * Runs updateDeviceList on the main thread because it changes views and adapters; a null list is
 * passed through as is.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.model.DeviceModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchActivity.onDevicesCollected(list: ArrayList<DeviceModel>?) {
    withContext(Dispatchers.Main) { updateDeviceList(list) }
}
