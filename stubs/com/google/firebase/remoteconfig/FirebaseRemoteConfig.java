// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not served on
// Maven Central). Temporary copy from the foundation branch, holding only the members that
// ConsentController and androidx.datastore.preferences.a_2 call; the stubs branch's version replaces it.
// No server is reached, so every key reads as unset (false / ""), as Remote Config answers before a fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
