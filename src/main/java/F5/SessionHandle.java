/*
 * Immutable wrapper around a single Crashlytics host reference.
 */
package F5;

import Y5.CrashlyticsHost;

public final class SessionHandle {
    public final CrashlyticsHost handle;

    public SessionHandle(CrashlyticsHost download) {
        this.handle = download;
    }
}
