/*
 * Shows one image row per channel, with each icon loaded from the connected device through Glide.
 * getView inflates a row only when there is no recycled view, keeps its ImageView in an IconHolder
 * stored in the view's tag, and reuses that holder on later binds. The icon URL is built from the
 * device URL in RemoteState and the channel id. The fields showState, iconHeight and
 * iconLayoutParams are public and shared by all rows, so callers change them to control how many
 * rows show and how they are sized.
 */
package channel

import logging.AppLogger
import ac.universal.tv.remote.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import app.remote2.RemoteState
import model.Channel

class ChannelIconAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val channels: List<Channel>,
    private val endpoints: RemoteState?
) : ArrayAdapter<Channel?>(
    context, R.layout.list_row_channel_icon,
    channels
) {
    /**
     * One LayoutParams instance, filling the parent in both directions, shared by every icon view
     * this adapter binds.
     */
    @JvmField
    var iconLayoutParams: FrameLayout.LayoutParams? = null

    init {
        iconLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Target icon height that getView checks each bound icon's layout params against.
     */
    @JvmField var iconHeight: Int = 0

    /**
     * if showState = 0, no icons will be displayed
     */
    @JvmField var showState: Int = 0

    /**
     * Any nonzero showState shows every channel in the list.
     */
    override fun getCount(): Int {
        // if showState = 0, no icons will be displayed
        return if (this.showState == 0) 0 else channels.size
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        var holder: IconHolder? =
            null
        var convertView1 = convertView

        // A fresh row gets its holder here, and a recycled row reads the holder back from its tag
        // below.
        if (convertView1 == null) {
            convertView1 = inflater.inflate(R.layout.widget_flat_channel_icon, null)

            holder =
                IconHolder(
                    this)
            holder.icon = convertView1?.findViewById<View>(android.R.id.icon) as ImageView
            holder.icon!!.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.icon!!.layoutParams = iconLayoutParams

            convertView1?.tag = holder
        } else {
            holder = convertView1.tag as IconHolder?
        }

        val params = holder?.icon?.layoutParams
        // Recycled rows may carry params from an earlier setting, so the shared params are put
        // back when the icon has none or a different height than iconHeight.
        if (holder != null && (params == null || params.height != iconHeight)) {
            holder.icon?.layoutParams = (iconLayoutParams)
        }

        val channel = getItem(position)

        // Load icon
        holder?.icon?.let {
            // The URL has the form deviceUrl + "/query/icon/" + channel id. If building it throws,
            // the error is logged with the id and a replacement value is used. With no
            // RemoteState, iconUrl stays null.
            val iconUrl = endpoints?.let { state ->
                // Retrieve the icon URL
                var icon: String? = null
                try {
                    icon = channel?.id
                    icon = "${state.deviceUrl?.url}/query/icon/$icon"
                } catch (e: Exception) {
                    AppLogger.d(e, "Failed to retrieve icon URL for channelId: %s", icon.toString())
                    icon = ""
                }
                if (icon != null) Uri.parse(icon) else null
            } // If endpoints is null, iconUrl is null

            // into(it) ties the request to this ImageView, so a recycled row's earlier load for
            // another channel is replaced by this one.
            val requestBuilder: RequestBuilder<Drawable> = requestManager.asDrawable().load(iconUrl)
            requestBuilder.into(it)
        }

        return convertView1
    }

    /** Row holder kept in the row's tag: the icon view found on first inflation. */
    class IconHolder(val adapter: ChannelIconAdapter) {
        /**
         * Set once when the row is inflated and read on every later bind.
         */
        var icon: ImageView? = null
    }
}
