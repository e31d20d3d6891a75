package androidx.datastore.preferences.protobuf

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** The phone's own address on the local network, which the TV fetches cast media from. */
object W0_2 {

    /** The first IPv4 address of an interface that is up and not the loopback, or null when there is none. */
    @JvmStatic
    fun l(context: Context): String? {
        for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return null) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (address in networkInterface.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress
            }
        }
        return null
    }
}
