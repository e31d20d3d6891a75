/*
 * Supplies the lazy values of MusicQueueDialog. Kind 0 builds a QueueListAdapter with the dialog
 * as its listener, or returns null when there is no context. Any other kind returns the host
 * activity cast to MusicControlActivity, which throws for a missing or different activity.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import android.content.Context
import adapters.QueueListAdapter
import functions.ActionFunction

internal class MusicQueueProvider(private val owner: MusicQueueDialog, private val kind: Int) :
    ActionFunction {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val dialog = owner
            val companion = MusicQueueDialog.Companion
            val context: Context? = dialog.context
            if (context != null) QueueListAdapter(context, dialog) else null
        }
        else -> {
            val dialog = owner
            val companion = MusicQueueDialog.Companion
            dialog.activity as MusicControlActivity
        }
    }
}
