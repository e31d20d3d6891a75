/*
 * Declares the OK key as a singleton case of the sealed RemoteKey.
 */
package ac.universal.tv.remote.widget

object KeyOk : RemoteKey("KEY_OK")
