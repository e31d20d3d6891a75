/*
 * Declares the singleton NrcKey whose fixed name is "NRC_UP-ONOFF".
 */
package app.remote.key

object NrcUpOnOffKey : NrcKey("NRC_UP-ONOFF")
