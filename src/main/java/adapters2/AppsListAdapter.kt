/*
 * Shows a list of AppsListModel rows, each drawn either as an icon or as a text title, with a menu
 * button, and tracks a set of selected row positions. onCreateViewHolder inflates the row into a
 * HeaderBarBinding wrapped in AppListViewHolder. onBindViewHolder reads items and
 * selectedPositions to choose the icon or text form, the highlight and the menu image.
 * toggleSelection and clearSelection change selectedPositions, trigger rebinding and then call the
 * listener's updateFavoriteIcon, while getSelectedItems maps the stored positions back to items.
 */
package adapters2

import ac.universal.tv.remote.R
import ac.universal.tv.remote.viewmodel.AppsListModel
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.f_2
import app.binding2.HeaderBarBinding
import reflect.ViewHelpers

/**
 * listener may be null; selection changes then only rebind rows and make no updateFavoriteIcon
 * call.
 */
class AppsListAdapter(
    private val listener: SelectionListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var selectionEnabled = false
    /**
     * Holds indices into items, not the items themselves, so each entry refers to whatever item
     * sits at that index when it is read.
     */
    val selectedPositions = HashSet<Int>()

    @JvmField
    var items = ArrayList<AppsListModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.favorite_list_item, parent, false)

        // Look up the child views one by one, remembering which one is missing
        var missingId = R.id.app_name
        // Each a_2.s result is null-checked before the next lookup, and missingId is advanced
        // before each lookup so the exception below names the id that came back null; for example,
        // a null from the app_icon lookup reports app_icon.
        val titleView: TextView? = a_2.s(view, R.id.app_name)
        if (titleView != null) {
            missingId = R.id.app_icon
            val iconView: ImageView? = a_2.s(view, R.id.app_icon)
            if (iconView != null) {
                missingId = R.id.menu_button
                val menuButton: ImageButton? = a_2.s(view, R.id.menu_button)
                if (menuButton != null) {
                    // The cast requires favorite_list_item to have a ConstraintLayout root; any
                    // other root type fails here with a ClassCastException.
                    val binding = HeaderBarBinding(view as ConstraintLayout, titleView, iconView, menuButton)
                    return AppListViewHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("NotifyDataSetChanged", "ResourceType")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder returns only AppListViewHolder instances, so this cast holds for
        // every holder this adapter creates.
        val viewHolder = holder as AppListViewHolder
        val item = items[position] as AppsListModel
        val adapter = viewHolder.adapter
        val binding = viewHolder.binding

        // Check if item should display as image or text
        if (item.icon != null) {
            // Has icon - display as image
            binding.iconView.isVisible = true
            binding.titleView.isVisible = true
            binding.titleView.text = item.appName
            // The title's foreground and tint are reset because a recycled holder may last have
            // been bound in the text-only branch, which tints the title and may pass it to
            // markPicked.
            binding.titleView.foreground = null
            binding.titleView.backgroundTintList = null

            val targetView: ImageView = binding.iconView
            val context = targetView.context

            // Resolve color from the string attribute in the model
            val colorResId = f_2.y(context, item.color)
            // The tint goes on the icon's background, so the drawable set below is drawn over that
            // tinted background.
            val targetTintList = ColorStateList.valueOf(context.resources.getColor(colorResId, null))
            targetView.backgroundTintList = targetTintList

            // Get the resource ID of the drawable based on the string name in item.icon
            val drawableResId = context.resources.getIdentifier(
                item.icon,
                "drawable",
                context.packageName
            )

            // Set the resource ID directly to the image view
            targetView.setImageResource(drawableResId)

            // Highlight selected items
            if (adapter.selectedPositions.contains(position)) {
                ViewHelpers.markPicked(targetView)
            } else {
                // Resetting the foreground keeps a recycled holder from carrying over a foreground
                // it got while bound to a selected position.
                targetView.foreground = null
            }
        } else {
            // No icon - display as text with app name as title
            binding.iconView.isVisible = false
            binding.titleView.isVisible = true

            val targetView: TextView = binding.titleView
            val context = targetView.context

            // Resolve color from the string attribute in the model
            val colorResId = f_2.y(context, item.color)
            val targetTintList = ColorStateList.valueOf(context.resources.getColor(colorResId, null))
            targetView.backgroundTintList = targetTintList

            // Set the app name as the title
            targetView.text = item.appName

            // Highlight selected items
            if (adapter.selectedPositions.contains(position)) {
                ViewHelpers.markPicked(targetView)
            } else {
                targetView.foreground = null
            }
        }

        // Selected items show a different button image
        binding.menuButton.setImageResource(
            if (adapter.selectedPositions.contains(position))
                R.drawable.deletes
            else
                R.drawable.item_drag
        )

        binding.root.apply {
            // Each listener captures item and position at bind time; toggleSelection calls
            // notifyDataSetChanged, so after a toggle every row is rebound and receives listeners
            // with current values.
            val iconClickListener = ItemClickListener(item, adapter, position)
            binding.iconView.setOnClickListener(iconClickListener)

            val iconLongClickListener = ItemLongClickListener(item, adapter, position)
            binding.iconView.setOnLongClickListener(iconLongClickListener)

            val titleClickListener = ItemClickListener(item, adapter, position)
            binding.titleView.setOnClickListener(titleClickListener)

            val titleLongClickListener = ItemLongClickListener(item, adapter, position)
            binding.titleView.setOnLongClickListener(titleLongClickListener)
        }
    }

    /**
     * The result follows HashSet iteration order, not position order, and drops out-of-range
     * positions; with 3 items and selectedPositions {1, 5}, only items[1] is returned.
     */
    fun getSelectedItems(): ArrayList<AppsListModel> {
        val selected = arrayListOf<AppsListModel>()
        for (pos in selectedPositions) {
            if (pos in items.indices) {
                selected.add(items[pos] as AppsListModel)
            }
        }
        return selected
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // The positions are copied before clearing so that each formerly selected row can still be
        // notified; those rows then rebind against an empty set and show item_drag with no
        // highlight.
        val previousSelected = selectedPositions.toList()
        selectedPositions.clear()
        for (pos in previousSelected) {
            notifyItemChanged(pos)
        }
        listener?.updateFavoriteIcon()
    }

    /**
     * Out-of-range positions are ignored, with no rebind and no callback. Otherwise the model's
     * isSelected flag and the set membership flip together: toggling 2 when it is absent adds 2
     * and sets isSelected to true, and toggling it again removes 2 and sets the flag to false.
     */
    fun toggleSelection(position: Int) {
        if (position in items.indices) {
            if (selectedPositions.contains(position)) {
                (items[position] as AppsListModel).isSelected = false
                selectedPositions.remove(position)
            } else {
                (items[position] as AppsListModel).isSelected = true
                selectedPositions.add(position)
            }
            notifyDataSetChanged()
            listener?.updateFavoriteIcon()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

}
