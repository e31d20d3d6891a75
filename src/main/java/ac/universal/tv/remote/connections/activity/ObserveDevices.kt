/*
 * Hands each device list to onDevicesCollected; newer emissions cancel unfinished handling.
 */
package ac.universal.tv.remote.connections.activity

import kotlinx.coroutines.flow.collectLatest

suspend fun SearchActivity.observeDevices() {
    deviceViewModel.connectedDevicesFlow.collectLatest { onDevicesCollected(it) }
}
