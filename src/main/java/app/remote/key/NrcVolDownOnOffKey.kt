/*
 * Declares the singleton NrcKey whose fixed name is "NRC_VOLDOWN-ONOFF".
 */
package app.remote.key

object NrcVolDownOnOffKey : NrcKey("NRC_VOLDOWN-ONOFF")
