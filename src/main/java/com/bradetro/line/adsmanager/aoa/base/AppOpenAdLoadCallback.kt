package com.bradetro.line.adsmanager.aoa.base

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import logging.AppLogger

/** Keeps a loaded app-open ad in the manager and counts the load. */
class AppOpenAdLoadCallback(private val manager: AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.loadCount++
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AppLogger.logger.setTag("APP_OPEN_AD").debug("App open ad failed to load: " + error.message)
    }
}
