/*
 * Builds plain ActivityOptions with no custom launch animation, via makeBasic.
 */
package app.customtabs;

import android.app.ActivityOptions;

public abstract class ActivityOptionsCompat {
    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
