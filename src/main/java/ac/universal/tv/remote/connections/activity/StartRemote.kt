/*
 * Emits the "startingRemote" string through SharedEvents.events from a suspend context.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.viewmodel.SharedEvents

suspend fun SearchActivity.emitStartingRemote() {
    SharedEvents.events.emit("startingRemote")
}
