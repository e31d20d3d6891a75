/*
 * Declares the volume-down key; only one instance exists for the process.
 */
package ac.universal.tv.remote.widget

object KeyVolumeDown : RemoteKey("KEY_VOLUMEDOWN")
