/*
 * Level-gated wrapper over Android's Log under one fixed tag, with a shared instance tagged for
 * Crashlytics. Each log method passes its android.util.Log priority constant, from 2 for verbose
 * to 6 for error, to isLoggable before writing.
 */
package F5;

import android.util.Log;

import java.io.IOException;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger LOGGER = new CrashlyticsLogger("FirebaseCrashlytics");
    public final String tag;

    public CrashlyticsLogger(String str) {
        this.tag = str;
    }

    // Info level and above always passes; lower levels depend on the tag's log setting
    public final boolean isLoggable(int i) {
        // For example, logVerbose passes 2, so it writes only when Log.isLoggable reports the tag
        // enabled for verbose; logError passes 6 and always writes.
        return 4 <= i || Log.isLoggable(this.tag, i);
    }

    public final void logDebug(String str, IOException iOException) {
        if (isLoggable(3)) {
            Log.d(this.tag, str, iOException);
        }
    }

    public final void logError(String str, Exception exc) {
        if (isLoggable(6)) {
            Log.e(this.tag, str, exc);
        }
    }

    public final void logInfo(String str) {
        if (isLoggable(4)) {
            // A null throwable writes the message without a stack trace.
            Log.i(this.tag, str, null);
        }
    }

    public final void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v(this.tag, str, null);
        }
    }

    public final void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w(this.tag, str, exc);
        }
    }
}
