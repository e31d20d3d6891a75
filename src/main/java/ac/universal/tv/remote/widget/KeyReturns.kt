/*
 * Declares the returns key with the fixed name "KEY_RETURNS".
 */
package ac.universal.tv.remote.widget

object KeyReturns : RemoteKey("KEY_RETURNS")
