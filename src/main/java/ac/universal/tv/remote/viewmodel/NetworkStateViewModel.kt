/*
 * LiveData that tracks connectivity only while it has active observers. onActive registers the
 * callback and onInactive unregisters it, and LiveData alternates these calls, so the same
 * callback is not registered twice.
 */
package ac.universal.tv.remote.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import network.NetworkStateCallback

class NetworkStateViewModel(context: Context) : MutableLiveData<Boolean>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The callback gets a reference to this LiveData.
     */
    private val networkCallback = NetworkStateCallback(this, 1) // Pass 'this' reference

    override fun onActive() {
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
