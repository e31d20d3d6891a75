/*
 * Declares the singleton NrcKey whose fixed name is "NRC_CH_UP-ONOFF".
 */
package app.remote.key

object NrcChannelUpOnOffKey : NrcKey("NRC_CH_UP-ONOFF")
