/*
 * Declares the singleton NrcKey whose fixed name is "NRC_CHG_INPUT-ONOFF".
 */
package app.remote.key

object NrcChgInputOnOffKey : NrcKey("NRC_CHG_INPUT-ONOFF")
