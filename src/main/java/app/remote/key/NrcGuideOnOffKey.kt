/*
 * Declares the singleton NrcKey whose fixed name is "NRC_GUIDE-ONOFF".
 */
package app.remote.key

object NrcGuideOnOffKey : NrcKey("NRC_GUIDE-ONOFF")
