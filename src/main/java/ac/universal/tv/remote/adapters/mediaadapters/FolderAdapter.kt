/*
 * Shows a list of folders, each row inflated from item_folder_test with the folder's first picture
 * as a thumbnail, its name and its media count. Callers fill the public items list, and no method
 * here notifies the adapter after a change. A tap on a thumbnail goes to a MediaItemClickListener
 * built with the folder and its position.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.utils.loadImageWithOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import recycler.IndexAdapter
import recycler.IndexHolder
import callbacks.MediaCallback

class FolderAdapter(val context: Context, val mediaCallBack: MediaCallback) :
    IndexAdapter<IndexHolder>() {
    val items = ArrayList<FolderModel>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_folder_test, parent, false)
        return FolderHolder(this, view)
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FolderHolder.
        val viewHolder = holder as FolderHolder
        val folder = items[position]
        val adapter = viewHolder.adapter
        viewHolder.detailText.visibility = View.VISIBLE
        loadImageWithOptions(folder.firstPic, viewHolder.thumbnail, viewHolder.adapter.context,
            false,
            null
        )


        viewHolder.nameText.text = folder.folderName
        // For example, a folder with numberOfPics 12 reads "12 Media".
        viewHolder.detailText.text = "${folder.numberOfPics} Media"
        viewHolder.thumbnail.setOnClickListener(MediaItemClickListener(adapter, folder, position,3))

    }
}
