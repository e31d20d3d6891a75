/*
 * Declares the channel-up key; one object, so comparing by identity works.
 */
package ac.universal.tv.remote.widget

object KeyChannelUp : RemoteKey("KEY_CHANNELUP")
