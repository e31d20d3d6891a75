/*
 * Sends the menu IR code through the activity's transmitter in a lifecycle-bound coroutine, then
 * logs the send on the main thread. A missing IR emitter only prints a stack trace.
 */
package ac.universal.tv.remote.activity.irremote

import ac.universal.tv.remote.irtransmitter.IRTransmitter

import android.util.Log

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TestIRRemoteActivity.menuButtonClicked() {
    lifecycleScope.launch {
        try {
            // If transmitter is null, no code is sent, but the log line still runs.
            transmitter?.sendIR(genericIRCodes?.getIRC_MENU())
            withContext(Dispatchers.Main) {
                Log.d("IRRemote", "Menu button IR transmitted")
            }
        } catch (e: IRTransmitter.NoIREmitterException) {
            e.printStackTrace()
        }
    }
}
