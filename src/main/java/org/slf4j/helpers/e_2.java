package org.slf4j.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The state of a WorkManager operation.
 */
public abstract class e_2 {

    /** Opens this app's page in the system settings, where a permission the user refused for good can be granted. */
    public static void l(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
