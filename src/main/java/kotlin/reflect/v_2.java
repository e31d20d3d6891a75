package kotlin.reflect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** View helpers the screens share: k turns a control off (dimmed, not clickable), l turns it back on; m opens screen mirroring. */
public final class v_2 {
    private v_2() {
    }

    public static void k(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    public static void l(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    /** Opens the system's cast (screen mirroring) settings, or the wireless settings where there are none. */
    public static void m(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
