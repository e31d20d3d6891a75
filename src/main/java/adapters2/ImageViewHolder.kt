/*
 * Holds one AttachmentsAdapter header row's ImagePairBinding and the adapter that created it.
 */
package adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImagePairBinding

class ImageViewHolder(
    val adapter: AttachmentsAdapter,
    val binding: ImagePairBinding
) : RecyclerView.ViewHolder(binding.root)
