/*
 * Binds MenuRVModal entries into grid cards showing a thumbnail, a name and the entry's url. Each
 * bind attaches two BindingInitializer click listeners, one on the menu button and one on the
 * whole card, built from the same entry and adapter in opposite argument order. The callbacks are
 * held for those listeners, and the rows come from the public items list.
 */
package app.browse.adapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.browsemedia.MenuRVModal
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import functions.ResultCallback
import recycler.IndexHolder
import recycler.RecyclerAdapter

class MediaGridAdapter(
    ctx: Context,
    val primaryCallback: ResultCallback? = null,
    val secondaryCallback: ResultCallback? = null,
) : RecyclerAdapter() {

    /**
     * Callers fill this list directly, and getItemCount reads its size.
     */
    val items = ArrayList<MenuRVModal>()

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        // A position past the end of the list returns early and leaves the holder's views as they
        // were.
        val item = items.getOrNull(position) ?: return

        holder.itemView.findViewById<ImageView>(R.id.iv_thumb)?.setImageResource(item.menuImg)
        holder.itemView.findViewById<TextView>(R.id.tv_name)?.text = item.menuName
        holder.itemView.findViewById<TextView>(R.id.tv_ip)?.text = item.url

        // Menu button click
        holder.itemView.findViewById<View>(R.id.iv_menu)?.setOnClickListener(BindingInitializer(item, this))
        // Card click
        holder.itemView.setOnClickListener(BindingInitializer(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        // Inflated with the parent for layout params but not attached to it, which the
        // RecyclerView needs to do itself.
        val v = LayoutInflater.from(parent.context).inflate(2131558539, parent, false)
        return object : IndexHolder(v) {}
    }



}
