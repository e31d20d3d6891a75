/*
 * Drives a device through the Connect SDK. onCreate copies the ConnectableDevice from
 * settingsHolder and looks up its volume, power, external input, TV, key and launcher capabilities
 * into fields. onViewCreated gives each panel view a RemoteButtonClickListener holding this
 * fragment and a numeric index, and sendKey forwards a key code through the stored KeyControl.
 * onCreate must run before any send, since until then device and the capability fields are null
 * and sendKey only reports not connected. The public fields use @JvmField, so other classes read
 * and write them as plain fields without accessors.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ControlPanelBinding
import app.remote.ui.RemoteControlFragment
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import ac.universal.tv.remote.utils.EmptyConfig
import logging.AppLogger
import ads.AdCounter

class LgTvRemoteFragment : RemoteControlFragment() {

    companion object {}

    /**
     * Null until onCreate, and it stays null when settingsHolder holds no device.
     */
    @JvmField
    var device: ConnectableDevice? = null
    // The locally tracked mute state (RemoteButtonClickListener 0).
    @JvmField
    var enabled: Boolean = false
    /**
     * This and the other capability fields are filled only when a device was present in onCreate;
     * otherwise they stay null.
     */
    @JvmField
    var volumeControl: VolumeControl? = null
    @JvmField
    var tvControl: TVControl? = null
    @JvmField
    var powerControl: PowerControl? = null
    @JvmField
    var keyControl: KeyControl? = null
    private var launcher: Launcher? = null
    @JvmField
    var externalInputControl: ExternalInputControl? = null
    // The locally tracked power state (RemoteButtonClickListener 2).
    @JvmField
    var active: Boolean = true
    private val binding by lazy { ControlPanelBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here; a device chosen later in settingsHolder is not seen until a new fragment
        // instance runs onCreate.
        device = this.settingsHolder.device
        AppLogger.logger.debug("LG TV Remote  Control Fragment onCreate:$device")
        // All lookups are skipped without a device, so the ?. calls inside never meet a null
        // device.
        if(device!=null){
            volumeControl = device?.getCapability(
                VolumeControl::class.java
            )
            powerControl = device?.getCapability(
                PowerControl::class.java
            )

            externalInputControl = device?.getCapability(
                ExternalInputControl::class.java)

            tvControl = device?.getCapability(
                TVControl::class.java)

            keyControl  = device?.getCapability(
                KeyControl::class.java)

            launcher  = device?.getCapability(
                Launcher::class.java)


        }

    }



    /**
     * Returns the lazily inflated root; the inflater and container arguments are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0 to 19 each go to exactly one view; index 1 is given to clockText at the end of
        // this method.
        binding.channelUpButton.setOnClickListener(RemoteButtonClickListener(this, 0))
        
        binding.channelDownButton.setOnClickListener(RemoteButtonClickListener(this, 2))
        binding.volumeButton.setOnClickListener(RemoteButtonClickListener(this, 3))
        binding.micButton.setOnClickListener(RemoteButtonClickListener(this, 4))
        binding.searchButton.setOnClickListener(RemoteButtonClickListener(this, 5))

        binding.powerButton.setOnClickListener(RemoteButtonClickListener(this, 6))

        binding.menuButton.setOnClickListener(RemoteButtonClickListener(this, 7))

        binding.backButton.setOnClickListener(RemoteButtonClickListener(this, 8))
      
        binding.muteButton.setOnClickListener(RemoteButtonClickListener(this, 9))
       
      binding.subtitleText.setOnClickListener(RemoteButtonClickListener(this,10))
      
      binding.valueText.setOnClickListener(RemoteButtonClickListener(this,11))
      
      binding.labelText.setOnClickListener(RemoteButtonClickListener(this,12))
      
      binding.statusText.setOnClickListener(RemoteButtonClickListener(this,13))
      binding.hintText.setOnClickListener(RemoteButtonClickListener(this,14))

      binding.infoText.setOnClickListener(RemoteButtonClickListener(this,15))

      binding.detailText.setOnClickListener(RemoteButtonClickListener(this,16))

      binding.footerText.setOnClickListener(RemoteButtonClickListener(this,17))

      binding.counterText.setOnClickListener(RemoteButtonClickListener(this,18))

      binding.titleText.setOnClickListener(RemoteButtonClickListener(this,19))
     binding.clockText.setOnClickListener(RemoteButtonClickListener(this,1))
      

    }

 /**
  * Sends only when settingsHolder reports a connection and device is set; either failed check
  * calls broadcastNotConnected instead. On success AdCounter.count rises by one before the key is
  * sent, and the null second argument passes no response listener.
  */
 fun sendKey(key: KeyControl.KeyCode) {
        if (settingsHolder.isDeviceConnected) {
            if (device != null) {
                AdCounter.count += 1
                AppLogger.logger.debug("LG TV Remote  Control Fragment keyClick:$key and $keyControl")
                // With keyControl null this line does nothing, though the counter was already
                // raised.
                keyControl?.sendKeyCode(key, null)
                EmptyConfig(true, 200, "VolumeIncreased")
            } else {
                broadcastNotConnected()
            }
        }else{
            broadcastNotConnected()
        }
    }

}
