package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.model.DeviceModel
import android.view.View
import java.util.ArrayList

// ═══════════════════════════════════════════════════════════════════════════════
//  DEVICE LIST MANAGEMENT
// ═══════════════════════════════════════════════════════════════════════════════

fun SearchActivity.updateDeviceList(list: ArrayList<DeviceModel>?) {
    // A null list leaves the current devices and adapter untouched.
    if (list == null) return

    if (list.isNotEmpty()) {
        // The saved list shows only when me is null or "RemoteActivity".
        binding.section.mrChooserSavedListLayout.visibility =
            if (comingFrom != "RemoteActivity" && comingFrom != null) View.GONE else View.VISIBLE
    } else {
        binding.section.mrChooserSavedListLayout.visibility = View.GONE
    }

    pendingDevices.clear()
    pendingDevices.addAll(list)

    connectedAdapter?.let { adapter ->
        val uniqueDevices = ArrayList<DeviceModel>()
        // Keeps the first device per IP. For IPs A, B, A the adapter gets two entries while
        // pendingDevices keeps all three, and all null IPs share one key.
        val seenIps = HashSet<String?>()

        for (d in pendingDevices) {
            if (seenIps.add(d.deviceIp)) {
                uniqueDevices.add(d)
            }
        }

        // Update the adapter's internal list
        adapter.devices.clear()
        adapter.devices.addAll(uniqueDevices)

        adapter.notifyDataSetChanged()
    }
}
