/*
 * Counts activities that have been created but not yet destroyed, using lifecycle callbacks. When
 * that count drops back to zero, it erases the stored TV token and sets the stored TV IP to an
 * empty string.
 */
package app.startup

import ac.universal.tv.remote.application.RemoteApplication

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.remote.dispatch.AppPrefs

class ActivityTracker(application: RemoteApplication) : Application.ActivityLifecycleCallbacks {
    var activityCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        // For example, two creates followed by two destroys bring the count to zero, which
        // triggers the clear.
        activityCount--
        if (activityCount == 0) {
            with(AppPrefs.sharedPreferences.edit()) {
                putString("SAMSUNG_TV_TOKEN", null)
                putString("SAMSUNG_TV_IP", "")
                // apply commits the edit in memory at once and writes it to disk asynchronously.
                apply()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
