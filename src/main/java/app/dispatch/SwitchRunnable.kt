package app.dispatch

import functions.ActionFunction
import ac.universal.tv.remote.dialogs.RemoteTextSendingDialog
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.A0_2
import app.galvezo.ItemState
import app.remote.RemoteController
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.myapplication.kunal52.remote.RemoteSession
import events.PairValue
import events.ResultSink
import player.MediaPlayerHolder
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "IMPLICIT_NULL_ON_LEFT_OF_NOT_NULL_ASSERTION", "UNCHECKED_CAST", "USELESS_CAST", "SENSELESS_COMPARISON")
class SwitchRunnable(val target: Any?, val s: Int, val offset: Any?, val s2: Int) :
    Runnable {

    /**
     * Same fields with offset and s swapped in position, so either argument order builds an
     * identical instance.
     */
    constructor(target: Any?, offset: Any?, s: Int, s2: Int) : this(target, s, offset, s2)

    override fun run() {
        when (s2) {
            0 -> run1(offset as ActionFunction?)
            1 -> run2()
            2 -> run3(offset as ActivityResultContract.SynchronousResult<*>?)
            3 -> run4(offset as IntentSender.SendIntentException?)
            // Both values are asserted non-null here, so null throws before run5 is entered.
            4 -> run5(offset!! as Pair<*, *>, (target as A0_2?)!!)
            5 -> run6(offset as Serializable?)
            else -> run7()
        }
    }

    private fun run1(s: ActionFunction?) {
        // Iterates a snapshot, so listeners added during the loop are not visited. Finished
        // listeners are skipped, and s == -1 adds nothing to pending.
        for (listener in (target as CopyOnWriteArraySet<CastingAnimatorListener>)) {
            val finished = listener.finished
            val action = s
            if (finished) {
                continue
            }

            if (this.s != -1) {
                listener.pending.add(this.s)
            }

            listener.started = true
            action!!.invoke(listener.key)
        }
    }

    private fun run2() {
        val kodein = target as RemoteTextSendingDialog
        val dialogFragment = kodein.configHelper
        if (dialogFragment != null) {
            // s indexes one character of offset; an index out of range throws.
            val input = (offset as CharSequence)[s].toString()
            val value = kodein.binding.inputField.text.toString()

            val remoteSession: RemoteSession? = dialogFragment.remoteSession
            if (remoteSession != null) {
                remoteSession.sendTextCommand(input, value)
            } else {
                // With no session the text is dropped and "NOT_CONNECTED_REMOTE" is broadcast
                // instead.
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
        val num = s
        // A request code with no key ends the task silently; a value reaches its callback at most
        // once, and with no callback it is kept as a pending result.
        registry.dispatchResult(this.s, num!!.value)
    }

    private fun run4(s: IntentSender.SendIntentException?) {
        val registry = target as ActivityResultRegistry
        val intSenderState = s
        // Result code 0 is Activity.RESULT_CANCELED, and the exception travels as an extra on the
        // intent.
        registry.dispatchResult(
            this.s, 0, Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra(
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    intSenderState
                )
        )
    }

    private fun run5(s: Pair<*, *>, s2: A0_2) {
        val source = s2.b
        val playerState = s
        val playerState2 = playerState.first as Int
        val itemState = playerState.second as ItemState
        (source.h as MediaPlayerHolder).bind(playerState2, itemState, this.s)
    }

    private fun run6(s: Serializable?) {
        val installer = target as androidx.profileinstaller.a_2
        val data: Serializable? = s
        installer.c.f(this.s, data)
    }

    /**
     * Handles every s2 outside 0 to 5.
     */
    private fun run7() {
        val pair = target as PairValue
        val i = pair.position
        val playerState = pair.state
        val sink = offset as ResultSink
        sink.onResult(i, playerState, s)
    }
}
