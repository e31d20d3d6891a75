/*
 * Looks up the IRCC code string for a Sony action name. Each value is an opaque constant that is
 * passed on as it stands. Several names may share one value, as Input and TvInput do.
 */
package ac.universal.tv.remote.widget

/**
 * IRCC codes of the Sony remote's keys, by the action names the remote screens and
 * BraviaRemoteControl.openAppSeq send. Names match in any case ("confirm" and "Confirm").
 */
object CallbackHolder {
    /**
     * sortedMapOf with String.CASE_INSENSITIVE_ORDER builds a TreeMap whose get compares names
     * with that comparator, so callbackMap["volumeup"] finds the VolumeUp entry. A name that is
     * not listed returns null. Two keys that differ only in case would keep only the later value.
     */
    val callbackMap: Map<String, String> = sortedMapOf(
        String.CASE_INSENSITIVE_ORDER,
        "PowerOff" to "AAAAAQAAAAEAAAAvAw==",
        "Input" to "AAAAAQAAAAEAAAAlAw==",
        "TvInput" to "AAAAAQAAAAEAAAAlAw==",
        "Tv" to "AAAAAQAAAAEAAAAkAw==",
        "Hdmi1" to "AAAAAgAAABoAAABaAw==",
        "Home" to "AAAAAQAAAAEAAABgAw==",
        "Exit" to "AAAAAQAAAAEAAABjAw==",
        "Confirm" to "AAAAAQAAAAEAAABlAw==",
        "Up" to "AAAAAQAAAAEAAAB0Aw==",
        "Down" to "AAAAAQAAAAEAAAB1Aw==",
        "Left" to "AAAAAQAAAAEAAAA0Aw==",
        "Right" to "AAAAAQAAAAEAAAAzAw==",
        "VolumeUp" to "AAAAAQAAAAEAAAASAw==",
        "VolumeDown" to "AAAAAQAAAAEAAAATAw==",
        "Mute" to "AAAAAQAAAAEAAAAUAw==",
        "ChannelUp" to "AAAAAQAAAAEAAAAQAw==",
        "ChannelDown" to "AAAAAQAAAAEAAAARAw==",
        "Assists" to "AAAAAgAAAMQAAAA7Aw==",
        "Num1" to "AAAAAQAAAAEAAAAAAw==",
        "Num2" to "AAAAAQAAAAEAAAABAw==",
        "Num3" to "AAAAAQAAAAEAAAACAw==",
        "Num4" to "AAAAAQAAAAEAAAADAw==",
        "Num5" to "AAAAAQAAAAEAAAAEAw==",
        "Num6" to "AAAAAQAAAAEAAAAFAw==",
        "Num7" to "AAAAAQAAAAEAAAAGAw==",
        "Num8" to "AAAAAQAAAAEAAAAHAw==",
        "Num9" to "AAAAAQAAAAEAAAAIAw==",
        "Num0" to "AAAAAQAAAAEAAAAJAw=="
    )
}
