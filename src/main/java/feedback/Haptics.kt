package feedback

import util.LaunchUtils

/** ButtonClickListener's name for the press count of LaunchUtils.prepareLaunch. */
object Haptics {
    @JvmStatic
    fun vibrate(clicks: Int) = LaunchUtils.prepareLaunch(clicks)
}
