/*
 * Builds a remote for one fixed host and port, then sends a single volume-up key.
 */
@file:JvmName("RemoteWebSocketKt")

package ac.universal.tv.remote.model

fun main() {
    val config = Config(
        host = "192.168.1.100",
        port = 8001,
        name = "MyRemote"
    )

    val socket = RemoteWebSocket(config)
    socket.open()
    socket.sendKey("KEY_VOLUMEUP")
}
