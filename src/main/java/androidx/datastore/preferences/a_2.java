package androidx.datastore.preferences;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

/** Static helpers the bindings, ad screens and media screens share. */
public final class a_2 {
    private a_2() {
    }

    /** Finds the view with the given id among the children of rootView (not rootView itself). */
    public static <T extends View> T s(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The Remote Config flag of that key (false when it is not set). */
    public static boolean z(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    /** Which ad the screens show: 1 native, 2 banner, anything else none (Remote Config "ad_type"). */
    public static int y() {
        String value = FirebaseRemoteConfig.getInstance().getString("ad_type");
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** True for a subscribed user, who sees no ads. */
    public static boolean e(Context context) {
        return context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("is_subscribe", false);
    }

    /** Formats a duration in milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String v(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Closes the resource; a failure while closing is added to the pending cause, if any. */
    public static void j(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable th) {
            cause.addSuppressed(th);
        }
    }
}
