/*
 * Tracks which activity is in the foreground by registering itself for app-wide activity callbacks
 * as soon as it is built. currentActivity holds the activity last created, started or resumed, but
 * only when it is an AdAwareActivity. Pausing any activity, or destroying the stored one, clears
 * it, so readers see null when no such activity is in front.
 */
package com.bradetro.line.adsmanager.aoa.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger

open class ActivityLifecycleTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Any other activity stores null, so a non-ad screen replaces an earlier one.
        currentActivity = if (activity is AdAwareActivity) activity else null
        AppLogger.logger.error("onActivityCreated $activity")
    }

    final override fun onActivityDestroyed(activity: Activity) {
        // The identity check means destroying a different activity leaves the field alone.
        if (currentActivity === activity) currentActivity = null
    }

    final override fun onActivityPaused(activity: Activity) {
        // Cleared on every pause, even of an activity that was never stored.
        currentActivity = null
        AppLogger.logger.error("onActivityPaused $activity")
    }

    final override fun onActivityResumed(activity: Activity) {
        currentActivity = if (activity is AdAwareActivity) activity else null
        AppLogger.logger.error("onActivityResumed $activity")
    }

    final override fun onActivityStarted(activity: Activity) {
        currentActivity = if (activity is AdAwareActivity) activity else null
        AppLogger.logger.error("onActivityStarted $activity")
    }

    final override fun onActivityStopped(activity: Activity) {
    }


    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


}
