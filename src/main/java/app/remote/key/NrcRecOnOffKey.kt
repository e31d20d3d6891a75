/*
 * Declares the singleton NrcKey whose fixed name is "NRC_REC-ONOFF".
 */
package app.remote.key

object NrcRecOnOffKey : NrcKey("NRC_REC-ONOFF")
