/*
 * Loads app open ads through the Google Mobile Ads SDK and listens to process-wide lifecycle
 * events through ProcessLifecycleOwner. On each process start, it saves a first-start timestamp
 * when an initial delay is set. It then posts a CallbackRunnable to the main thread 100 ms later.
 * loadAdIfNeeded returns early when any guard matches. Otherwise it builds a fresh
 * AppOpenAdLoadCallback and starts the load on the main dispatcher. preferences, preferenceKey,
 * loadCallback and isAdAvailable come from BaseAdManager.
 */
package com.bradetro.line.adsmanager.aoa.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.datastore.preferences.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.runnables.CallbackRunnable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import delay.InitialDelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class AppOpenManager(
    application: Application,
    initialDelay: InitialDelay,
    val adUnitId: String,
    val adRequest: AdRequest = AdRequest.Builder().build(),
    val maxLoads: Int = 50,
    val cacheKey: String? = null,
    override val onDismiss: (() -> Unit)? = null,
) : BaseAdManager(application), LifecycleObserver {
    /**
     * Loading stops only once this equals maxLoads exactly (50 by default). This class compares it
     * but never changes it.
     */
    var loadCount = 0


    init {
        // Listen to app open lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Stored on the base class field that onStart reads to decide whether to record a
        // timestamp.
        this.initialDelay = initialDelay
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (initialDelay != InitialDelay.NONE) {
            // Only writes when no timestamp exists yet (0 is the default), so the earliest start
            // time is kept across later starts.
            if (preferences.getLong(preferenceKey, 0) == 0L) {
                preferences.edit {
                    putLong(
                        preferenceKey,
                        timestamp()
                    )
                }
            }
        }
        val logger = AppLogger.logger
        logger.setTag("APP_OPEN_AD")
        logger.debug("AppOpenmanager On start")
        // Run the deferred start action on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(this, 22), 100)
    }

    /**
     * Load AdMob ads if necessary.
     */
    override fun loadAdIfNeeded() {
        if (a_2.e(application)) return
        if (cacheKey != null && !a_2.z(cacheKey)) return
        if (loadCount == maxLoads) return
        if (isAdAvailable()) return
        // A new callback is made per request, and the !! inside the coroutine depends on this
        // assignment happening first.
        loadCallback = AppOpenAdLoadCallback(this)
        // Main.immediate runs the load at once when already on the main thread, otherwise it
        // dispatches there. Exceptions thrown by load are logged, not rethrown.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                AppOpenAd.load(application, adUnitId, adRequest, loadCallback!!)
            } catch (e: Exception) {
                val logger = AppLogger.logger
                logger.setTag("APP_OPEN_AD")
                logger.debugException(e)
            }
        }

        val logger = AppLogger.logger
        logger.setTag("APP_OPEN_AD")
        logger.debug("A pre-cached Ad was not available, loading one. AOA")

    }

}
