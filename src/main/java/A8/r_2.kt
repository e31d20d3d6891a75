package A8

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.DeviceModel
import adapters.DeviceListAdapter
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * The saved-device popup's item clicks (kind 20): connect, disconnect or delete the device the
 * popup was opened for, through the adapter's PopupMenuEvents.
 */
class r_2(private val kind: Int, private val adapter: DeviceListAdapter, private val device: DeviceModel) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_connect -> adapter.popupMenuEvents.reselectDevice(device)
            R.id.menu_disconnect -> adapter.popupMenuEvents.onDisconnectTV()
            R.id.menu_delete -> adapter.popupMenuEvents.deleteDevice(device)
            else -> return false
        }
        return true
    }
}
