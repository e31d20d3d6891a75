package volume

import common.VolumeHost

/**
 * A remote page that shows the TV's volume: refreshVolume reads "volumechange", updateMuteIcon
 * reads "isMuteVolume".
 */
interface VolumeListener : VolumeHost {
    fun updateMuteIcon()

    fun refreshVolume()
}
