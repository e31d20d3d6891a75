package com.calvavex.ecp.core

/**
 * Roku ECP key names: value is the path segment of POST /keypress/<value>.
 */
enum class KeyPressKeyValues(val value: String) {
    POWER_ON("PowerOn"),
    POWER_OFF("PowerOff"),
    UP("Up"),
    DOWN("Down"),
    LEFT("Left"),
    RIGHT("Right"),
    SELECT("Select"),
    BACK("Back"),
    HOME("Home"),
    BACKSPACE("Backspace"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown")
}
