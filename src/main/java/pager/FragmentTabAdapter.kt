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

    /** Puts fragment at page index, in place of the page there (a brand's remote swapped for another's). */
    fun addFragment(index: Int, fragment: Fragment) {
        // A swap notifies only its page: a full refresh would rebind the shown page's holder while attached.
        if (index < fragments.size) { fragments[index] = fragment; notifyItemChanged(index) } else { fragments.add(index, fragment); notifyItemInserted(index) }
    }

    override fun getItemCount(): Int = fragments.size

    /** A page is known by its fragment, so a swapped page gets the new fragment, not the old one kept. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): Fragment = fragments[position]
}
