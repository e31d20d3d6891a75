/*
 * Logs the outcome of a banner ad load. The Boolean passed to invoke picks a success or failure
 * message, which is written under the "DeviceSearch Banner AD" tag. Every kind produces the same
 * log line, so kind only selects between identical branches.
 */
package ac.universal.tv.remote.connections.activity;

import kotlin.Unit;

import functions.ResultCallback;

import logging.AppLogger;
import logging.CompositeLogger;

public final class BannerAdLogger implements ResultCallback {
    public final int kind;

    public BannerAdLogger(int i) {
        this.kind = i;
    }

    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be a Boolean: null throws on unboxing, and another type throws
        // ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Kind 0 named a lambda class of an earlier SearchActivity build (rokuTV$1$2) that no source
            // here produces; it logs like kind 1.
            case 0:
            case 1:
                String str = booleanValue ? "Banner Ad loaded successfully" : "Banner Ad loading failed";
                CompositeLogger compositeLogger = AppLogger.logger;
                // The tag is set on the shared AppLogger.logger on each call, just before debug,
                // so the message goes out under this tag whatever tag was set earlier.
                compositeLogger.setTag("DeviceSearch Banner AD");
                compositeLogger.debug(str);
                return unit;
            // Covers kinds other than 0 and 1 and gives the same output as those kinds.
            default:
                String str2 = booleanValue ? "Banner Ad loaded successfully" : "Banner Ad loading failed";
                CompositeLogger compositeLogger2 = AppLogger.logger;
                compositeLogger2.setTag("DeviceSearch Banner AD");
                compositeLogger2.debug(str2);
                return unit;
        }
    }
}
