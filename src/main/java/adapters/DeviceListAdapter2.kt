/*
 * Shows one search-result row per DeviceModel. setDevices replaces the backing list and rebinds
 * every row, and onBindViewHolder sets the title, subtitle and icon from the device's service
 * names. When chromecastEnabled is true, binding also adds chromecast services to the device's
 * connectableDevice, so the flag must be set before rows bind.
 */
package adapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.DeviceModel
import android.view.LayoutInflater
import android.view.ViewGroup
import listeners.ClickDispatchListener
import logging.AppLogger
import recycler.BaseListAdapter
import recycler.IndexHolder

class DeviceListAdapter2(
    val onItemClicked: ItemClickListener2
) : BaseListAdapter<IndexHolder>() {

    val devices = ArrayList<DeviceModel>()
    var chromecastEnabled = false

    /**
     * The list is copied rather than kept, so later changes to the caller's list don't reach the
     * adapter.
     */
    fun setDevices(device: List<DeviceModel>) {
        devices.clear()
        devices.addAll(device)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {

        (holder as SectionViewHolder).run {

            // For a position out of range nothing is bound, so the row keeps its earlier text,
            // icon and click listener.
            if (devices.isNotEmpty() && (position >= 0 && position < devices.size)) {

                val device = devices.get(position)

                val deviceName = device.name

                title.text = deviceName
                title.isSelected = true
                var found = false
                val list = device.serviceNames
                list.let { listD->
                    for (serviceName in listD) {
                        // Only an exact, case-insensitive match counts here. For example, ["DIAL",
                        // "Chromecast"] gives the fixed Chromecast subtitle and icon.
                        if (serviceName.equals("chromecast", ignoreCase = true) || serviceName.equals(
                                "androidtv2",
                                ignoreCase = true
                            )
                        ) {
                            subtitle.text = "Chromecast, AndroidTV2"
                            icon.setImageResource(R.drawable.ic_chromecast)
                            found = true
                            break
                        }
                    }
                    // An empty service list also ends up here, falling back to serviceName and the
                    // TV icon.
                    if (!found) {
                        subtitle.text = device.serviceName
                        icon.setImageResource(R.drawable.ic_tv)
                    }
                    // This check uses contains and not equals, so a name like "chromecast-x"
                    // matches here but not in the check above.
                    if (chromecastEnabled && listD.size >= 2) {
                        for (serviceName in listD) {
                            if (serviceName.contains(
                                    "chromecast",
                                    ignoreCase = true
                                )
                            ) {
                                val serviceDescription =
                                    device.connectableDevice?.getServiceByName(serviceName)
                                if (serviceDescription != null) {
                                    device.connectableDevice?.addService(serviceDescription)
                                }
                                AppLogger.i(
                                    "SearchActivity Connection service name second $serviceName and ${device.name}"
                                )
                            }
                        }
                    }
                }

                // The listener is rebuilt on every bind, so it holds the row's current position.
                container.setOnClickListener(
                    ClickDispatchListener(
                        this@DeviceListAdapter2,
                        position,
                        4
                    )
                )
            }
        }
    }

    // Create new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_search, parent, false)
        return SectionViewHolder(this, binding)
    }
}
