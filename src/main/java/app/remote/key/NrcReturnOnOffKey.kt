/*
 * Declares the singleton NrcKey whose fixed name is "NRC_RETURN-ONOFF".
 */
package app.remote.key

object NrcReturnOnOffKey : NrcKey("NRC_RETURN-ONOFF")
