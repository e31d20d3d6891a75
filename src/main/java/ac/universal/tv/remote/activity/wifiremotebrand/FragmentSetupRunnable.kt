/*
 * A Runnable bound to an activity and an action code. Code 1 makes the pager's first two pages
 * match the remote type held in RemoteState. Any other code sets the activity as listener on the
 * application's configHelper when that is non-null. The page check builds one candidate fragment
 * per slot from the remote type and passes it to the pager adapter only when the current page's
 * class differs, so repeated runs with an unchanged type leave the existing pages in place.
 */
package ac.universal.tv.remote.activity.wifiremotebrand

import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.HiSenseRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.LGRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.PanasonicRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.RemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.SamsungRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.SonyRemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.CommandPadFragment
import ac.universal.tv.remote.fragments.navigationfragments.HiSenseControlsFragment
import ac.universal.tv.remote.fragments.navigationfragments.LgTvRemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.NumericPadFragment
import ac.universal.tv.remote.fragments.navigationfragments.RemoteControlFragment
import ac.universal.tv.remote.fragments.navigationfragments.RemoteKeypadFragment
import ac.universal.tv.remote.fragments.navigationfragments.RokuControlsFragment
import android.os.Bundle
import logging.AppLogger
import app.remote2.RemoteState

class FragmentSetupRunnable(
    val activity: RemoteActivity,
    val action: Int
) : Runnable {

    override fun run() {
        if (action == 1) {
            setupFragments()
        } else {
            val remoteController = activity.remoteApplication.configHelper
            remoteController?.listener = activity
        }
    }

    // Replaces the pager's first two pages when they do not match the current remote type
    private fun setupFragments() {
        AppLogger.logger.debug("Remote Activity Service getGenericFragments: ${RemoteState.getInstance(activity).remoteType}")
        // getOrNull yields null when the pager holds fewer pages; since null never equals a class,
        // that slot then receives the new fragment.
        val fragment1 = activity.pagerAdapter?.fragments?.getOrNull(0)
        val fragment2 = activity.pagerAdapter?.fragments?.getOrNull(1)

        // Types not listed (Android TV) fall back to RemoteFragment here and to RemoteControlFragment below.
        val newFragment1 = when (RemoteState.getInstance(activity).remoteType) {
            RemoteType.SAMSUNG_TV -> SamsungRemoteFragment()
            RemoteType.LG_TV -> LGRemoteFragment()
            RemoteType.ROKU_TV -> RokuRemoteFragment()
            RemoteType.SONY_TV -> SonyRemoteFragment()
            RemoteType.PANASONIC_TV -> PanasonicRemoteFragment()
            RemoteType.HISESNSE_TV -> HiSenseRemoteFragment()
            else -> RemoteFragment()
        }
        val newFragment2 = when (RemoteState.getInstance(activity).remoteType) {
            // Only this page is given an explicit, empty arguments Bundle.
            RemoteType.SAMSUNG_TV -> NumericPadFragment().apply {
                arguments =
                    Bundle()
            }

            RemoteType.LG_TV -> LgTvRemoteFragment()
            RemoteType.ROKU_TV -> RokuControlsFragment()
            RemoteType.SONY_TV -> RemoteKeypadFragment()
            RemoteType.PANASONIC_TV -> CommandPadFragment()
            RemoteType.HISESNSE_TV -> HiSenseControlsFragment()
            else -> RemoteControlFragment()
        }

        // Classes are compared rather than instances. For example, with type LG_TV and an
        // LGRemoteFragment already at index 0, that page is kept. A SamsungRemoteFragment there
        // would instead cause the new LGRemoteFragment to be passed to addFragment(0, ...).
        if (fragment1?.javaClass != newFragment1.javaClass) {
            activity.pagerAdapter?.addFragment(0, newFragment1)
        }
        if (fragment2?.javaClass != newFragment2.javaClass) {
            activity.pagerAdapter?.addFragment(1, newFragment2)
        }
    }
}
