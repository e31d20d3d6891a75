/*
 * Declares the singleton NrcKey whose fixed name is "NRC_POWER-ONOFF".
 */
package app.remote.key

object NrcPowerOnOffKey : NrcKey("NRC_POWER-ONOFF")
