package callbacks

/**
 * The device being paired and the screen pairing it, kept on the Hisense controller (kind 16) so
 * the MQTT pairing answers can reach both.
 */
class DeviceCallback(@JvmField val kind: Int, @JvmField val device: Any?, @JvmField val activity: Any?)
