/*
 * Declares the singleton NrcKey whose fixed name is "NRC_HOME-ONOFF".
 */
package app.remote.key

object NrcHomeOnOffKey : NrcKey("NRC_HOME-ONOFF")
