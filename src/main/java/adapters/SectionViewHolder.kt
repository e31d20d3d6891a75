/*
 * Looks up the views of one section row by ID when the holder is created. The container, title,
 * icon and subtitle use the same IDs as DeviceViewHolder, while actionButton is a TextView with
 * its own ID.
 */
package adapters

import ac.universal.tv.remote.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import j2.y0_2

class SectionViewHolder(adapter: DeviceListAdapter2, view: View) : y0_2(view) {

    val container: ConstraintLayout = view.findViewById(R.id.cl_container)
    val title: TextView = view.findViewById(R.id.deviceName)
    val icon: ImageView = view.findViewById(R.id.deviceIcon)
    val actionButton: TextView = view.findViewById(R.id.actionButton)
    val subtitle: TextView = view.findViewById(R.id.deviceStatus)
}
