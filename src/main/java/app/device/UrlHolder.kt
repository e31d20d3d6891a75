package app.device

/**
 * Holds a device URL.
 */
class UrlHolder(val url: String)
