/*
 * Declares the singleton NrcKey whose fixed name is "NRC_MUTE-ONOFF".
 */
package app.remote.key

object NrcMuteOnOffKey : NrcKey("NRC_MUTE-ONOFF")
