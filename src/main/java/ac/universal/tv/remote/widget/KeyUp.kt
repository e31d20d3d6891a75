/*
 * Declares the up key as a stateless singleton subclass of RemoteKey.
 */
package ac.universal.tv.remote.widget

object KeyUp : RemoteKey("KEY_UP")
