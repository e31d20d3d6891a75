package ac.universal.tv.remote.widget

/**
 * A digit key of the HiSense pad, 0 to 9.
 */
class ChannelHandle(val digit: Int) : RemoteKey("KEY_$digit")
