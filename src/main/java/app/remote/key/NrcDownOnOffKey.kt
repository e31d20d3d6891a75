/*
 * Declares the singleton NrcKey whose fixed name is "NRC_DOWN-ONOFF".
 */
package app.remote.key

object NrcDownOnOffKey : NrcKey("NRC_DOWN-ONOFF")
