/*
 * Provides an open base fragment that keeps a shared-preferences listener registered only while it
 * is resumed. RemoteState and DeviceConnectionManager are reached through getInstance with
 * requireContext, so they must only be read while the fragment is attached. Helpers send a local
 * NOT_CONNECTED_REMOTE broadcast or open the casting search activity.
 */
package app.remote.ui

import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment as F_2
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import app.remote2.RemoteState
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster

open class RemoteControlFragment : F_2(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The first access caches the instance, so settingsHolder keeps returning it, while
     * remoteState and instanceHelper look it up again on every read.
     */
    val lazyState = lazy {
        RemoteState.getInstance(requireContext())
    }

    val settingsHolder: RemoteState by lazyState
    
    val instanceHelper: DeviceConnectionManager get() = DeviceConnectionManager.getInstance(requireContext())

    val remoteState: RemoteState get() = RemoteState.getInstance(requireContext())


    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        readDisplayRotation()
    }

    // Reads the current display rotation; the value is not used.
    @Suppress("DEPRECATION")
    fun readDisplayRotation() {
        (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readDisplayRotation()
    }

    /**
     * Unregistering here pairs with onResume, so the fragment gets no preference changes while it
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}

    fun broadcastNotConnected() {
        LocalBroadcaster.getInstance(requireContext()).sendBroadcast(Intent("NOT_CONNECTED_REMOTE"))
    }

    fun openSearchActivity() {
        startActivity(Intent(context, SearchActivityCasting::class.java))
    }
}
