package app.remote.key

/**
 * A digit key of the Panasonic pad, 0 to 9.
 */
class NrcDigitKey(val digit: Int) : NrcKey("NRC_D$digit-ONOFF")
