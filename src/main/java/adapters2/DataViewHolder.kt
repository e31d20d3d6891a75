/*
 * Holds one AttachmentsAdapter data row's ToolbarRowBinding and the adapter that created it.
 */
package adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ToolbarRowBinding

class DataViewHolder(
    val adapter: AttachmentsAdapter,
    val binding: ToolbarRowBinding
) : RecyclerView.ViewHolder(binding.root)
