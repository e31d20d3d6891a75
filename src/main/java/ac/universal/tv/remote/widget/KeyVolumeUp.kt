/*
 * Declares the volume-up key with the fixed name "KEY_VOLUMEUP".
 */
package ac.universal.tv.remote.widget

object KeyVolumeUp : RemoteKey("KEY_VOLUMEUP")
