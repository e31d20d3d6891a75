/*
 * Declares the down key; its name is fixed at "KEY_DOWN".
 */
package ac.universal.tv.remote.widget

object KeyDown : RemoteKey("KEY_DOWN")
