/*
 * Holds the five views of one device row, looked up by ID once when the holder is created, so
 * DeviceListAdapter can restyle them on every bind without searching again; each lookup assumes
 * the inflated layout contains that ID.
 */
package adapters

import ac.universal.tv.remote.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import j2.y0_2

class DeviceViewHolder(adapter: DeviceListAdapter, view: View) : y0_2(view) {
    val name: TextView = view.findViewById(R.id.deviceName)
    val status: TextView = view.findViewById(R.id.deviceStatus)
    val actionButton: AppCompatButton = view.findViewById(R.id.menuButton)
    val icon: ImageView = view.findViewById(R.id.deviceIcon)
    val container: ConstraintLayout = view.findViewById(R.id.cl_container)
}
