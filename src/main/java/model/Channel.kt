package model

/**
 * One channel (app) installed on the Roku, as /query/apps lists it: <app id="12">Netflix</app>.
 */
data class Channel(val id: String?, val name: String?)
