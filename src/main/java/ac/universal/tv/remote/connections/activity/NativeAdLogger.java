/*
 * Writes a fixed debug message about a native ad load under the "DeviceSearch Native AD" tag.
 * Because invoke takes no argument, the outcome is chosen by kind alone: kinds 0 and 2 log
 * success, and every other kind logs failure.
 */
package ac.universal.tv.remote.connections.activity;

import kotlin.Unit;

import functions.ActionFunction;

import logging.AppLogger;
import logging.CompositeLogger;

public final class NativeAdLogger implements ActionFunction {
    /**
     * Fixed at construction, so a success logger and a failure logger are separate instances.
     */
    public final int kind;

    public NativeAdLogger(int i) {
        this.kind = i;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CompositeLogger compositeLogger = AppLogger.logger;
                // The tag is set on the shared logger on each call, so this message is not written
                // under a tag left behind by other code.
                compositeLogger.setTag("DeviceSearch Native AD");
                compositeLogger.debug("Native Ad loaded successfully");
                return unit;
            case 1:
                CompositeLogger compositeLogger2 = AppLogger.logger;
                compositeLogger2.setTag("DeviceSearch Native AD");
                compositeLogger2.debug("Native Ad loading failed");
                return unit;
            case 2:
                CompositeLogger compositeLogger3 = AppLogger.logger;
                compositeLogger3.setTag("DeviceSearch Native AD");
                compositeLogger3.debug("Native Ad loaded successfully");
                return unit;
            // Any kind other than 0, 1 or 2 logs failure; for example, kind 3 behaves like kind 1.
            default:
                CompositeLogger compositeLogger4 = AppLogger.logger;
                compositeLogger4.setTag("DeviceSearch Native AD");
                compositeLogger4.debug("Native Ad loading failed");
                return unit;
        }
    }
}
