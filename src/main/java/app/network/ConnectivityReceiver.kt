/*
 * Tells a ConnectivityListener whether the device is on Wi-Fi each time a connectivity-change
 * broadcast arrives.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import connectivity.ConnectivityListener

class ConnectivityReceiver(private val listener: ConnectivityListener) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other broadcasts are ignored, and the listener is not notified.
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return

        // A null context gives false.
        val isConnected = context?.let {
            val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(network)
                // No active network or no capabilities gives false.
                @Suppress("DEPRECATION")
                caps?.hasTransport(ConnectivityManager.TYPE_WIFI) ?: false
            } else {
                val activeNetwork = cm.activeNetworkInfo
                @Suppress("DEPRECATION")
            activeNetwork?.isConnected == true &&
                    activeNetwork.type == ConnectivityManager.TYPE_WIFI
            }
        } ?: false

        // Called on every matching broadcast, even when the value has not changed.
        listener.onConnectionChanged(isConnected)
    }
}
