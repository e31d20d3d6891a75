package ac.universal.tv.remote.fragments.RemoteFragments

import com.calvavex.ecp.core.KeyPressKeyValues

/** The Roku remote's power and toggle buttons, each sent as the ECP key it stands for. */
enum class Command(val key: KeyPressKeyValues) {
    POWER_OFF(KeyPressKeyValues.POWER_OFF),
    MUTE_ON(KeyPressKeyValues.VOLUME_MUTE),
    MUTE_OFF(KeyPressKeyValues.VOLUME_MUTE),
    VOLUME_UP(KeyPressKeyValues.VOLUME_UP),
    VOLUME_DOWN(KeyPressKeyValues.VOLUME_DOWN)
}
