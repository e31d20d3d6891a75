/*
 * Runs one of three actions chosen by s2, with target, s and offset meaning different things in
 * each. Action 1 sends one character of offset, picked by index s, to the dialog's remote session.
 * Actions 2 and 3 treat target as an ActivityResultRegistry and s as a request code. Action 2
 * delivers a synchronous result value, and action 3 delivers an intent-sender failure wrapped in
 * an Intent.
 */
package app.dispatch

import ac.universal.tv.remote.dialogs.RemoteTextSendingDialog
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import app.remote.RemoteController
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.myapplication.kunal52.remote.RemoteSession

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "IMPLICIT_NULL_ON_LEFT_OF_NOT_NULL_ASSERTION", "UNCHECKED_CAST", "USELESS_CAST", "SENSELESS_COMPARISON")
class SwitchRunnable(val target: Any?, val s: Int, val offset: Any?, val s2: Int) :
    Runnable {

    /**
     * Takes the payload before the index and only reorders the arguments into the primary
     * constructor.
     */
    constructor(target: Any?, offset: Any?, s: Int, s2: Int) : this(target, s, offset, s2)

    override fun run() {
        // Any s2 other than 1, 2 or 3 makes run do nothing.
        when (s2) {
            1 -> run2()
            2 -> run3(offset as ActivityResultContract.SynchronousResult<*>?)
            3 -> run4(offset as IntentSender.SendIntentException?)
        }
    }

    private fun run2() {
        val kodein = target as RemoteTextSendingDialog
        val dialogFragment = kodein.configHelper
        // Without a config helper, nothing is sent and no broadcast goes out.
        if (dialogFragment != null) {
            // Offset must be a CharSequence and s an index into it; for example, offset "abc" with
            // s 1 gives "b". An index outside the text throws.
            val input = (offset as CharSequence)[s].toString()
            val value = kodein.binding.inputField.text.toString()

            val remoteSession: RemoteSession? = dialogFragment.remoteSession
            if (remoteSession != null) {
                // Sends the picked character together with the current text of the input field.
                remoteSession.sendTextCommand(input, value)
            } else {
                // With no session, a local broadcast with action NOT_CONNECTED_REMOTE goes to
                // receivers in this process.
                LocalBroadcastManager.getInstance(RemoteController.appContext).sendBroadcast(
                    Intent(
                        "NOT_CONNECTED_REMOTE"
                    )
                )
            }
        }

    }

    private fun run3(s: ActivityResultContract.SynchronousResult<*>?) {
        val registry = target as ActivityResultRegistry
        // The payload must not be null, because the dispatch below asserts it with !!.
        val num = s
        // A request code with no key ends the task silently; a value reaches its callback at most
        // once, and with no callback it is kept as a pending result.
        registry.dispatchResult(this.s, num!!.value)
    }

    private fun run4(s: IntentSender.SendIntentException?) {
        val registry = target as ActivityResultRegistry
        val intSenderState = s
        // Result code 0 equals Activity.RESULT_CANCELED, and the exception travels in the extra
        // that the AndroidX intent-sender contract reads back.
        registry.dispatchResult(
            this.s, 0, Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra(
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    intSenderState
                )
        )
    }
}
