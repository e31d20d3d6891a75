/*
 * Lets DiffUtil compare app rows: rows match by id and redraw when equals differs.
 */
package adapters2

import ac.universal.tv.remote.viewmodel.Attachment
import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<Attachment>() {
    override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean =
        oldItem == newItem
}
