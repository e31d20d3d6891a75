/*
 * Waits 1700 ms, then resets the device list UI.
 */
package ac.universal.tv.remote.connections.activity

import kotlinx.coroutines.delay

suspend fun SearchActivity.refreshAfterDelay() {
    delay(1700)

    // Skipped if the activity finished during the wait.
    if (isFinishing) return

    clearDevices()
    updateLayout(true, false, false)
    updateDeviceCount(devices.size)
    deviceAdapter?.setDevices(devices)
    updateSearchState()
}
