/*
 * Declares the singleton NrcKey whose fixed name is "NRC_RIGHT-ONOFF".
 */
package app.remote.key

object NrcRightOnOffKey : NrcKey("NRC_RIGHT-ONOFF")
