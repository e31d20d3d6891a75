/*
 * Declares the mute key; the name is a read-only constructor value.
 */
package ac.universal.tv.remote.widget

object KeyMute : RemoteKey("KEY_MUTE")
