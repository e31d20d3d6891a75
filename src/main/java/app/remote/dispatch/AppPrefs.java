package app.remote.dispatch;

import android.content.SharedPreferences;

/**
 * Holds the app's "Preferences" SharedPreferences, set once by RemoteApplication. The callers
 * read it as prefs, preferences, sharedPreferences and sharedPref: setPrefs gives all four the
 * same value.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences sharedPref;

    public static void setPrefs(SharedPreferences value) {
        prefs = value;
        preferences = value;
        sharedPreferences = value;
        sharedPref = value;
    }

    /** How many counted clicks show the click interstitial; null when none is stored. */
    public static Integer getNullableInt() {
        return prefs.contains("click_ad_limit") ? prefs.getInt("click_ad_limit", 4) : null;
    }

    public static Integer getAdFrequency() {
        return getNullableInt();
    }

    /** The same limit, 4 when none is stored (the limit the callers use once the dialog was shown). */
    public static int clickAdLimit() {
        return prefs.getInt("click_ad_limit", 4);
    }
}
