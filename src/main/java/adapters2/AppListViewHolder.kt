/*
 * Holds one AppsListAdapter row's HeaderBarBinding together with the adapter that created it.
 */
package adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding2.HeaderBarBinding

class AppListViewHolder(
    val adapter: AppsListAdapter,
    val binding: HeaderBarBinding
) : RecyclerView.ViewHolder(binding.root)
