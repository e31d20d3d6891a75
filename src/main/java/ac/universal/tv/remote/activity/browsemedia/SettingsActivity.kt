package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.fragments.navigationfragments.NavigationMenuFragment
import android.os.Bundle
import base.HostActivity

/** The app's settings, opened by the YouTube screen's settings button: the remote hub's menu page. */
class SettingsActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, NavigationMenuFragment()).commit()
        }
    }
}
