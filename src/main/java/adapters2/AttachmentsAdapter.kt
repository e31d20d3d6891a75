package adapters2

import ac.universal.tv.remote.R
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentHeader
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.f_2
import app.binding2.ImagePairBinding
import app.binding2.ToolbarRowBinding

class AttachmentsAdapter(
    val listener: AttachmentListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every read goes through differ.currentList, the list the differ last dispatched to this
     * adapter.
     */
    val differ = AsyncListDiffer(this, DiffCallback())

    var remoteType = RemoteType.NONE

    companion object {}

    override fun getItemCount() = differ.currentList.size

    /**
     * Type 0 is Attachment.Data and 1 is AttachmentHeader; onCreateViewHolder and onBindViewHolder
     * rely on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is Attachment.Data -> 0
            is AttachmentHeader -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.attachment_list_item, parent, false)
                // Look up the child views one by one, remembering which one is missing
                var missingId = R.id.app_label
                val labelView: TextView? = a_2.s(view, R.id.app_label)
                if (labelView != null) {
                    missingId = R.id.app_icon
                    val actionButton: ImageButton? = a_2.s(view, R.id.app_icon)
                    if (actionButton != null) {
                        // The item layout root must be a LinearLayout or this cast throws.
                        val binding = ToolbarRowBinding(view as LinearLayout, labelView, actionButton)
                        return DataViewHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_search_list_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The header layout root must itself be an ImageView; the same view fills both
                // binding fields.
                val imageView = view as ImageView
                ImageViewHolder(this, ImagePairBinding(imageView, imageView))
            }
            else -> error("Invalid viewType: $viewType")
        }
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is DataViewHolder -> {
                val item = differ.currentList[position] as Attachment.Data
                val viewHolder = holder
                val binding = viewHolder.binding

                // A TextView only scrolls a marquee label while it is selected.
                binding.labelView.isSelected = true

                val adapter = viewHolder.adapter

                // The first remote type shows the app name, all others show its image
                when (adapter.remoteType.ordinal) {
                    // Depends on RemoteType declaration order; reordering the enum changes which
                    // types show names.
                    0 -> {
                        binding.labelView.isVisible = true
                        binding.actionButton.isVisible = false

                        binding.labelView.text = item.applicationName
                        // Only "normal" uses this color and "special" the plate's dark text; any other
                        // appCase leaves the text color as it was.
                        val colorResId = f_2.y(binding.labelView.context, item.backGroundColor)

                        when (item.appCase) {
                            "normal" -> binding.labelView.setTextColor(
                                ColorStateList.valueOf(
                                    binding.labelView.context.resources.getColor(colorResId, null)
                                )
                            )
                            "special" -> binding.labelView.setTextColor(
                                binding.labelView.context.resources.getColor(
                                    R.color.bg_window, null
                                )
                            )
                        }
                    }
                    else -> {
                        binding.actionButton.isVisible = true
                        binding.labelView.isVisible = true
                        binding.labelView.text = item.applicationName
                        // getIdentifier returns 0 when imageId names no drawable, and
                        // setImageResource(0) then shows no image.
                        binding.actionButton.setImageResource(
                            binding.actionButton.context.resources.getIdentifier(
                                item.imageId,
                                "drawable",
                                binding.actionButton.context.packageName
                            )
                        )
                        binding.actionButton.backgroundTintList = ColorStateList.valueOf(
                            binding.actionButton.context.resources.getColor(
                                f_2.y(binding.actionButton.context, item.backGroundColor), null
                            )
                        )
                    }
                }

                // Captures the item, not the position, so a click reports the row as bound; a null
                // listener or handler does nothing.
                binding.actionButton.setOnClickListener { adapter.listener?.openApplication(item) }
                binding.labelView.setOnClickListener { adapter.listener?.openApplication(item) }
            }
            is ImageViewHolder -> {
                val viewHolder = holder
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter

                // Header rows always show the search icon; a click calls openApplicationList.
                binding.imageView.setImageResource(R.drawable.search_icon)
                binding.imageView.setOnClickListener { adapter.listener?.openApplicationList() }
            }
        }
    }

}
