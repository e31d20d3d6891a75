/*
 * Declares the left key; a when over RemoteKey can match it directly.
 */
package ac.universal.tv.remote.widget

object KeyLeft : RemoteKey("KEY_LEFT")
