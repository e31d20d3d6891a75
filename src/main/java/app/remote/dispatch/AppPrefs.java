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
}
