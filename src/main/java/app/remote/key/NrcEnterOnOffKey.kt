/*
 * Declares the singleton NrcKey whose fixed name is "NRC_ENTER-ONOFF".
 */
package app.remote.key

object NrcEnterOnOffKey : NrcKey("NRC_ENTER-ONOFF")
