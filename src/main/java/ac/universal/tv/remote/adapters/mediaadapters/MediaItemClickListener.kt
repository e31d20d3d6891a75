/*
 * Routes row taps by an integer code fixed when the listener is created. Codes 0 to 5 select the
 * album, artist, audio, folder, media and thumbnail handlers, 6 opens a device popup, and any
 * other code selects a locale. The adapter and item are untyped and are cast inside each branch,
 * so a code paired with the wrong objects throws ClassCastException on tap. The position used is
 * the one captured at bind time.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import adapters.DeviceListAdapter
import android.view.View
import locale.LocaleAdapter
import locale.LocaleViewHolder
import app.remote2.RemoteState

class MediaItemClickListener<T>(
    private val adapter: Any,
    private val item: T,
    private val position: Int,
    private val callbackType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callbackType) {
            0 -> (adapter as AudioAlbumAdapter).callback.onGroupClicked(
                item as AudioModel,
                position
            )

            1 -> (adapter as AudioArtistAdapter).callback.onGroupClicked(
                item as AudioModel,
                position
            )

            2 -> (adapter as AudioAdapter).callback.onAudioClicked(
                item as AudioModel,
                position,
                adapter.items as ArrayList<AudioModel>
            )

            3 -> (adapter as FolderAdapter).mediaCallBack.onFolderClicked(
                item as FolderModel,
                position
            )

            4 -> (adapter as MediaAdapter).mediaCallBack.onMediaClicked(
                item as Media,
                position,
                adapter.mediaList as ArrayList<Media>
            )

            5 -> (adapter as ThumbnailAdapter).mListerner.onMediaClicked(
                item as Media,
                position,
                adapter.items
            )

            // Here adapter is a RemoteState and item a DeviceListAdapter; a null view makes the !!
            // throw.
            6 -> {
                val remoteState = adapter as RemoteState
                val currentAdapter = item as DeviceListAdapter

                // popup_menu_3 is used only when connected and the tapped device's IP equals the
                // stored address. Every other case gets popup_menu_4.
                if (remoteState.isConnected) {
                    if (remoteState.deviceAddress == currentAdapter.devices[position].deviceIp) {
                        currentAdapter.showDevicePopup(view!!, currentAdapter.devices[position], R.menu.popup_menu_3)
                    } else {
                        currentAdapter.showDevicePopup(view!!, currentAdapter.devices[position], R.menu.popup_menu_4)
                    }
                } else {
                    currentAdapter.showDevicePopup(view!!, currentAdapter.devices[position], R.menu.popup_menu_4)
                }
            }

            else -> {
                (adapter as LocaleViewHolder).radioButton.isChecked = true

                // In the default branch, adapter holds a LocaleViewHolder and item a
                // LocaleAdapter, and the row's radio button is checked before the selection is
                // stored.
                val currentAdapter = item as LocaleAdapter
                currentAdapter.selectedLocaleCode = currentAdapter.locales[position].localeCode

                val mainActivity = currentAdapter.activity

                if (mainActivity != null) {

                    mainActivity.selectedLocale = currentAdapter.locales[position].localeCode

                    // Refreshing the activity's localeAdapter rebinds every locale row against the
                    // new selection; with no activity, only the adapter's selectedLocaleCode
                    // changes.
                    mainActivity.localeAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
