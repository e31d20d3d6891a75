package app.ui.dropdown

import android.widget.Filterable

/** A drop-down of strings, as MediaListFilter filters it: every entry, and the ones shown. */
interface DropDownElementAdapter : Filterable {
    val allItems: List<String>
    var items: ArrayList<String>

    fun notifyDataSetChanged()
}
