/*
 * Sealed base class; every key must pass a fixed name string to it.
 */
package app.remote.key

sealed class NrcKey(val name: String) {
}
