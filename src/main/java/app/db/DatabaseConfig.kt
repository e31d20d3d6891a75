/*
 * Bundles a context, an optional name, a callback, and in-memory and read-only flags that default
 * to off.
 */
package app.db

import android.content.Context

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: TouchpadListener,
    val inMemory: Boolean = false,
    val readOnly: Boolean = false
) {
    companion object DatabaseConfigCompanion
}
