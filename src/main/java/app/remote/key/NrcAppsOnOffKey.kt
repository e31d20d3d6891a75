/*
 * Declares the singleton NrcKey whose fixed name is "NRC_APPS-ONOFF".
 */
package app.remote.key

object NrcAppsOnOffKey : NrcKey("NRC_APPS-ONOFF")
