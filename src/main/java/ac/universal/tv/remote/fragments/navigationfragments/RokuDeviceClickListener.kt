/*
 * Handles a tap on a channel list entry for a Roku device. After checking the connection and the
 * stored device URL, it takes the tapped item as a Channel and issues a launch request for that
 * channel at the device URL. It then sends an update broadcast limited to this app. All device
 * state comes from the fragment's settingsHolder.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import ac.universal.tv.remote.utils.rokutv.ResponseCallbackWrapper
import app.remote.adapter.MultiCallback
import logging.AppLogger
import model.Channel
import request.Launcher

internal class RokuDeviceClickListener(
    private val fragment: RokuControlsFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        with(fragment) {
            if(settingsHolder.isDeviceConnected) {

                // A null URL counts as not connected, and the method returns before reading the
                // tapped item.
                if (settingsHolder.deviceUrl == null) {
                    broadcastNotConnected()
                    return
                }

                val item = parent?.getItemAtPosition(position)
                // as? yields null when parent is null or the item is not a Channel; the launch
                // still runs, with a null id.
                val channel = item as? Channel

                AppLogger.logger.debug("RokuTV Remote ControlFragment OnItemClickListener ${channel}")

                fun performLaunch(channel: Channel?) {
                    val channelId = channel?.id
                    AppLogger.logger.debug("RokuTV Remote ControlFragment performLaunch ${channelId}")
                    val rokuUrl = settingsHolder.deviceUrl?.url
                    AppLogger.logger.debug("RokuTV Remote ControlFragment performLaunch url ${rokuUrl}")
                    Launcher(rokuUrl, channelId).sendAsync(ResponseCallbackWrapper(MultiCallback(19)))

                    // Tell the device list that the selected device changed.
                    val context = requireContext()
                    val intent = Intent("wseemann.media.romote.UPDATE_DEVICE")
                    // Restricts delivery to receivers in this app's own package.
                    intent.setPackage(context.packageName)
                    context.sendBroadcast(intent)

                } // end/performLaunch


                // Called right after its definition; the local function only groups the launch
                // request and the broadcast.
                performLaunch(channel)
            }else{
               broadcastNotConnected()
            }
        }
    }
}
