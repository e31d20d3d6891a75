/*
 * Declares the channel-down key as a single shared RemoteKey instance.
 */
package ac.universal.tv.remote.widget

object KeyChannelDown : RemoteKey("KEY_CHANNELDOWN")
