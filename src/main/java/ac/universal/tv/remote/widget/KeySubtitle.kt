/*
 * Declares the subtitle key; its name never changes after creation.
 */
package ac.universal.tv.remote.widget

object KeySubtitle : RemoteKey("KEY_SUBTITLE")
