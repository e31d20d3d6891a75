/*
 * Declares the singleton NrcKey whose fixed name is "NRC_MENU-ONOFF".
 */
package app.remote.key

object NrcMenuOnOffKey : NrcKey("NRC_MENU-ONOFF")
