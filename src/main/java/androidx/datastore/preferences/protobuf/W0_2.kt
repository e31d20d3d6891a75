package androidx.datastore.preferences.protobuf

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter

/** The phone's own address on the local network, which the TV fetches cast media from. */
object W0_2 {

    /** The phone's Wi-Fi address ("0.0.0.0" while it has none). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun l(context: Context): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return Formatter.formatIpAddress(wifi.connectionInfo.ipAddress)
    }
}
