/*
 * Declares the singleton NrcKey whose fixed name is "NRC_INFO-ONOFF".
 */
package app.remote.key

object NrcInfoOnOffKey : NrcKey("NRC_INFO-ONOFF")
