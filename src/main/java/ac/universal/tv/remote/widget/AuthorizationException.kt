/*
 * Exception thrown when the TV pairing step cannot be completed or is rejected.
 */
package ac.universal.tv.remote.widget

class AuthorizationException(message: String) : Exception(message)
