package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a tabbed screen, with their titles in the same order. */
class FragmentTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    fun setFragments(fragments: List<Fragment>, titles: List<String>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        this.titles.clear()
        this.titles.addAll(titles)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
