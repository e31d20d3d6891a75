package adapter

import ac.universal.tv.remote.model.Media
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The photo controller's pages: one preview fragment for each media item, in the same order. */
class PhotoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val mediaList = ArrayList<Media>()
    val fragmentList = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
