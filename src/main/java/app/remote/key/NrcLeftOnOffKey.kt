/*
 * Declares the singleton NrcKey whose fixed name is "NRC_LEFT-ONOFF".
 */
package app.remote.key

object NrcLeftOnOffKey : NrcKey("NRC_LEFT-ONOFF")
