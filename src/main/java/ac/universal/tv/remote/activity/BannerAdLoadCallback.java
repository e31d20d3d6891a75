/*
 * Records on the splash activity whether its banner ad loaded, using the boolean result passed to
 * invoke, and logs the outcome under one fixed tag.
 */
package ac.universal.tv.remote.activity;

import functions.ResultCallback;

import kotlin.Unit;

import logging.AppLogger;
import logging.CompositeLogger;

public final class BannerAdLoadCallback implements ResultCallback {
    public final SplashActivity activity;

    public BannerAdLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: a null unboxes into a NullPointerException and any other
        // type fails the cast.
        boolean loaded = (Boolean) obj;
        activity.isBannerLoaded = loaded;
        if (loaded) {
            CompositeLogger logger = AppLogger.logger;
            logger.setTag("SplashScreen BANNER AD");
            logger.debug("Banner Ad loaded");
        } else {
            CompositeLogger logger = AppLogger.logger;
            logger.setTag("SplashScreen BANNER AD");
            logger.debug("Banner Ad failed");
        }
        // Both outcomes return Unit because the callback is typed as a function that returns a
        // value.
        return Unit.INSTANCE;
    }
}
