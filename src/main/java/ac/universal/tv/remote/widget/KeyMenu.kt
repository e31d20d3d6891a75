/*
 * Declares the menu key as one shared instance with a fixed name.
 */
package ac.universal.tv.remote.widget

object KeyMenu : RemoteKey("KEY_MENU")
