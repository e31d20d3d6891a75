package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a tabbed screen, with their titles in the same order. */
class FragmentTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    fun setFragments(tabLists: List<Fragment>, tabTitles: List<String>) {
        fragments.clear()
        fragments.addAll(tabLists)
        titles.clear()
        titles.addAll(tabTitles)
        notifyDataSetChanged()
    }

    /** Puts [fragment] in the page at [index], in place of the one shown there. */
    fun addFragment(index: Int, fragment: Fragment) {
        fragments[index] = fragment
        notifyItemChanged(index)
    }

    // Pages are keyed by their fragment, so a replaced page is created anew.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
