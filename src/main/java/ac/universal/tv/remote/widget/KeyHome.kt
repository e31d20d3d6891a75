/*
 * Declares the home key as a stateless singleton subclass of RemoteKey.
 */
package ac.universal.tv.remote.widget

object KeyHome : RemoteKey("KEY_HOME")
