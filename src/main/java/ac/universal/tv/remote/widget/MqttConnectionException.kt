/*
 * Exception subclass that carries only a message string.
 */
package ac.universal.tv.remote.widget

class MqttConnectionException(message: String) : Exception(message)
