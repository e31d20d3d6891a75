/*
 * Declares the right key as a single shared RemoteKey instance.
 */
package ac.universal.tv.remote.widget

object KeyRight : RemoteKey("KEY_RIGHT")
