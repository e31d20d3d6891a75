/*
 * Thrown when sendRequest gets an unknown service, and when getVolume is disconnected or fails.
 */
package ac.universal.tv.remote.widget

class TvResponseException(message: String) : Exception(message)
