/*
 * Sets whether an activity launched with the given options can learn which app launched it.
 */
package app.customtabs;

import android.app.ActivityOptions;

public abstract class ActivityOptionsShareCompat {
    public static void setShareIdentity(ActivityOptions ao, boolean enabled) {
        ao.setShareIdentityEnabled(enabled);
    }
}
