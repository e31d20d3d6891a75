/*
 * Declares the power key; the object holds no state beyond its name.
 */
package ac.universal.tv.remote.widget

object KeyPower : RemoteKey("KEY_POWER")
