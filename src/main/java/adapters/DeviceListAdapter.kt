/*
 * Shows the saved devices, one row per DeviceModel in devices, and styles each row by comparing
 * its IP with the shared RemoteState. onCreateViewHolder inflates account_switcher_item into a
 * DeviceViewHolder. onBindViewHolder fills in the name and a status label, then attaches click
 * listeners that capture the row position. The row whose deviceIp equals RemoteState.deviceAddress
 * gets the connected colours only while isConnected is true; every other row gets the default
 * colours. showDevicePopup inflates a menu resource into a PopupMenu anchored to a view and sends
 * item clicks to a listener that holds this adapter and the chosen device.
 */
package adapters

import A8.r_2

import androidx.appcompat.widget.PopupMenu

import ac.universal.tv.remote.R
import ac.universal.tv.remote.adapters.mediaadapters.MediaItemClickListener
import ac.universal.tv.remote.model.DeviceModel

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.remote2.RemoteState

import j2.X_2
import j2.y0_2

import java.lang.reflect.Field
import java.lang.reflect.Method

import listeners.ClickDispatchListener

class DeviceListAdapter(
    val popupMenuEvents: PopupMenuEvents
) : X_2<y0_2>() {
    /**
     * This is the list that getItemCount and onBindViewHolder read. It is a plain ArrayList, so
     * changing it does not refresh the rows until a notify call follows.
     */
    val devices = ArrayList<DeviceModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val context = parent.context
        val config = LayoutInflater.from(context)
            .inflate(R.layout.account_switcher_item, parent, false)
        // Passing false to inflate leaves the row unattached, so the list widget can add it to
        // parent itself.
        return DeviceViewHolder(this, config);
    }

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: y0_2, position: Int) {

        // The cast holds because onCreateViewHolder always returns a DeviceViewHolder.
        val deviceHolder = holder as DeviceViewHolder

        val deviceModel = devices[position]
        val name = deviceModel.name
        val textName = deviceHolder.name
        textName.text = name
        textName.isSelected = true
        val adapter = this

        // RemoteState is fetched from the row's context on every bind, and its deviceAddress and
        // isConnected values decide the styling below.
        val remoteState = RemoteState.getInstance(deviceHolder.itemView.context)

        // Both listeners capture the position at bind time, so if rows move without a rebind they
        // still hold the old index.
        val touch = MediaItemClickListener(remoteState, adapter, position, 6)
        deviceHolder.actionButton.setOnClickListener(touch)

        val itemClick = ClickDispatchListener(adapter, position, 3)
        deviceHolder.container.setOnClickListener(itemClick)

        // Matched by IP against remoteState.deviceAddress; only that row can show the connected
        // styling.
        val currentDevice = deviceModel.deviceIp == remoteState.deviceAddress

        val icon = deviceHolder.icon
        val status = deviceHolder.status

        if (currentDevice) {
            // Connected: error colour on the name, status and icon, with a surface background tint.
            if (remoteState.isConnected) {
                deviceHolder.container.backgroundTintList = ColorStateList.valueOf(
                    deviceHolder.itemView.context.getColor(
                        R.color.amoled_surface_solid
                    )
                )
                status.text = status.context.getString(R.string.device_muted)
                textName.setTextColor(status.context.getColor(R.color.md_theme_errorContainer_mediumContrast))
                status.setTextColor(status.context.getColor(R.color.md_theme_errorContainer_mediumContrast))
                icon.imageTintList = ColorStateList.valueOf(
                    status.context.getColor(
                        R.color.md_theme_errorContainer_mediumContrast
                    )
                )
            } else {
                // This is the current device while it is not connected: it gets the same primary
                // tint and item colours as the other rows.
                deviceHolder.container.backgroundTintList = ColorStateList.valueOf(
                    deviceHolder.itemView.context.getColor(
                        R.color.primaryColor
                    )
                )
                // A null serviceName falls back to "DLNA". "chromecast" or "androidtv2" in any
                // letter case, such as "ChromeCast", becomes one combined label, and any other
                // name is shown as given.
                val service = deviceModel.serviceName ?: "DLNA"
                if (!service.equals("chromecast", true) && !service.equals(
                        "androidtv2",
                        true
                    )
                ) {
                    status.text = service
                } else {
                    status.text = "Chromecast, AndroidTV2"
                }
                textName.setTextColor(status.context.getColor(R.color.itemColor))
                status.setTextColor(status.context.getColor(R.color.itemColor))
                icon.imageTintList = ColorStateList.valueOf(status.context.getColor(R.color.itemColor))
            }
        } else {
            // Every colour is set again here, since a recycled holder may still carry connected
            // styling.
            deviceHolder.container.backgroundTintList = ColorStateList.valueOf(
                deviceHolder.itemView.context.getColor(
                    R.color.primaryColor
                )
            )
            // This is the same status label rule as in the current-device branch above.
            val service = deviceModel.serviceName ?: "DLNA"
            if (!service.equals("chromecast", true) && !service.equals("androidtv2", true)) {
                status.text = service
            } else {
                status.text = "Chromecast, AndroidTV2"
            }
            textName.setTextColor(status.context.getColor(R.color.itemColor))
            status.setTextColor(status.context.getColor(R.color.itemColor))
            icon.imageTintList = ColorStateList.valueOf(status.context.getColor(R.color.itemColor))
        }

    }

    @SuppressLint("RestrictedApi")
    fun showDevicePopup(view: View, data: DeviceModel, id: Int) {

        // Gravity.END aligns the popup with the end edge of the anchor view.
        val popup = PopupMenu(view.context, view, Gravity.END)

        val inflater = popup.menuInflater
        inflater.inflate(id, popup.menu)
        try {
            // PopupMenu is read through its private mPopup field by reflection. If the field or
            // the method is missing, the exception is printed and the menu is still shown, only
            // without forced icons.
            val field: Field = PopupMenu::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val menuPopup = field.get(popup)

            // Call setForceShowIcon(true)
            val m: Method =
                menuPopup.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
            m.invoke(menuPopup, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Item clicks go to an r_2 built with this adapter and the device the popup was opened
        // for.
        popup.setOnMenuItemClickListener(r_2(20, this, data))
        // Throws when the anchor is missing, before anything is shown.
        popup.show()
    }

}
