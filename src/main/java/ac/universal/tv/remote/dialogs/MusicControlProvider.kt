/*
 * Supplies the lazy values of a QueueListFragment. Kind 0 builds a QueueListAdapter from the
 * fragment's context, or returns null when the fragment has no context. Any other kind returns the
 * host activity cast to MusicControlActivity, which throws if there is no activity or it is of
 * another type.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import android.content.Context
import adapters.QueueListAdapter
import functions.ActionFunction

internal class MusicControlProvider(private val owner: QueueListFragment, private val kind: Int) :
    ActionFunction {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = owner
            val companion = QueueListFragment.QueueListCompanion
            val context: Context? = fragment.context
            if (context != null) QueueListAdapter(context, fragment) else null
        }
        else -> {
            val fragment = owner
            val companion = QueueListFragment.QueueListCompanion
            fragment.activity as MusicControlActivity
        }
    }
}
