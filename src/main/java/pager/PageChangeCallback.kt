package pager

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import androidx.viewpager2.widget.ViewPager2

/**
 * Kind 6: keeps RemoteActivity's bottom bar on the page the pager shows, so a swipe moves the tab.
 */
class PageChangeCallback(private val activity: RemoteActivity, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 6) {
            activity.binding?.bottomBar?.itemActiveIndex = position
        }
    }
}
