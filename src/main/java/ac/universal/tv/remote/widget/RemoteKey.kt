/*
 * Sealed root of every key object; subclasses must share its package and module.
 */
package ac.universal.tv.remote.widget

sealed class RemoteKey(val name: String)
