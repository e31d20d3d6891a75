/*
 * Declares the singleton NrcKey whose fixed name is "NRC_VOLUP-ONOFF".
 */
package app.remote.key

object NrcVolUpOnOffKey : NrcKey("NRC_VOLUP-ONOFF")
