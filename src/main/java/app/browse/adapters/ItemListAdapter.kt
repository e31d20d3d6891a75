/*
 * Adapts a list of MenuRVModal entries for an AdapterView, filling each row's label and icon from
 * the entry at that position. Count, item and id all read straight from the backing list.
 */
package app.browse.adapters

import ac.universal.tv.remote.activity.browsemedia.MenuRVModal
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

class ItemListAdapter(
    val mContext: Context,
    val list: ArrayList<MenuRVModal>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    /**
     * The id is the entry's hashCode, so two equal entries report the same id.
     */
    override fun getItemId(position: Int): Long = list[position].hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(mContext)
        // convertView is never reused, so a new row is inflated on every call.
        val v1 = inflater.inflate(2131558537, parent, false)

        val item = list[position]

        // The label lookup is nullable, so a layout without this view just skips the text, while
        // the image lookup below expects its view to exist.
        val txt = v1.findViewById<TextView?>(2131362309)
        txt?.let {
            it.text = item.menuName
        }

        val img = v1.findViewById<ImageView>(2131362306)
        img.setImageResource(item.menuImg)

        return v1
    }
}
