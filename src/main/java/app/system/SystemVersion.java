/*
 * Exposes b_2.s() as the system version through one shared instance.
 */
package app.system;

import com.google.android.gms.internal.ads.b_2;

public final class SystemVersion {
    public static final SystemVersion INSTANCE = new SystemVersion();

    public final int getVersion() {
        return b_2.s();
    }
}
