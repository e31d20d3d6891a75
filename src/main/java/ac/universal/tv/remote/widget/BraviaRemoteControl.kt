package ac.universal.tv.remote.widget

class BraviaRemoteControl {
    private var secure = false
    private var delayMillis: Long = 0
    private suspend fun openAppSeq(appSequence: String, appName: String) {
        // The delay is set before each send, so the app sequence and confirm both use 350.
        delayMillis = 3000
        sendActionSequence("exit home")
        delayMillis = 350
        sendActionSequence(appSequence)
        sendActionSequence("confirm")
        if (secure) {
            println("$appName was opened")
        }
    }
}
