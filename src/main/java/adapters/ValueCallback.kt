/*
 * Shows brand names in a RecyclerView and narrows them with a Filter: original_brands holds the
 * full list, brands the shown one, and publishResults swaps brands and redraws.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The IR brand list: one row per brand name, a tap hands the name to onClick; brandFilter keeps
 * the names of original_brands that contain the typed text.
 */
class ValueCallback(val onClick: (String) -> Unit) : RecyclerView.Adapter<ValueCallback.BrandHolder>() {
    /**
     * This must be filled before filtering; the filter only reads it, so it stays the full list.
     */
    var original_brands: ArrayList<String> = arrayListOf()
    var brands: ArrayList<String> = arrayListOf()

    class BrandHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val brandFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query becomes the empty string, which every name contains, so
            // clearing the text brings back the whole list; "sam" keeps "Samsung".
            val keywords = constraint?.toString()?.trim().orEmpty()
            val found = ArrayList(original_brands.filter { it.contains(keywords, ignoreCase = true) })
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always returns an ArrayList.
            brands = results.values as ArrayList<String>
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandHolder =
        BrandHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: BrandHolder, position: Int) {
        val brand = brands[position]
        holder.textView.text = brand
        // The lambda captures the brand at bind time, so a recycled row reports the name it
        // currently shows.
        holder.textView.setOnClickListener { onClick(brand) }
    }

    override fun getItemCount(): Int = brands.size
}
