package network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/** Posts true to the state when a network becomes available and false when it is lost. */
class NetworkStateCallback(private val state: MutableLiveData<Boolean>, kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        state.postValue(true)
    }

    override fun onLost(network: Network) {
        state.postValue(false)
    }
}
