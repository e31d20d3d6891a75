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

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
