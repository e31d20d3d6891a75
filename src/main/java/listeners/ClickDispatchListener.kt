package listeners

import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import adapters.DeviceListAdapter
import adapters.DeviceListAdapter2
import android.view.View

/**
 * A row's click, handed to whoever owns the row; code tells the owner's kind: 1 a song's menu button,
 * 2 a media row's menu button, 4 a row of the device search list. The other codes (3 saved device rows,
 * 5 the mini controller) belong to their screens.
 */
class ClickDispatchListener(
    private val owner: Any,
    private val position: Int,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {
            1 -> (owner as AudioAdapter).callback.showItemMenu(position, ArrayList<AudioModel>(owner.items), view)
            2 -> (owner as MediaAdapter).mediaCallBack.onItemClick(position, ArrayList<Media>(owner.mediaList), view)
            3 -> (owner as DeviceListAdapter).popupMenuEvents.reselectDevice(owner.devices[position])
            4 -> (owner as DeviceListAdapter2).onItemClicked.onDeviceClicked(owner.devices[position], position)
        }
    }
}
