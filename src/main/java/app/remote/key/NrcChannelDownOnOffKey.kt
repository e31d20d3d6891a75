/*
 * Declares the singleton NrcKey whose fixed name is "NRC_CH_DOWN-ONOFF".
 */
package app.remote.key

object NrcChannelDownOnOffKey : NrcKey("NRC_CH_DOWN-ONOFF")
