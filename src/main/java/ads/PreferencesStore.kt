/*
 * Opens the SharedPreferences file named "Preferences" in private mode (0) when the store is
 * created.
 */
package ads

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(appContext: Context) {
    private val preferences: SharedPreferences
    init {
        preferences = appContext.getSharedPreferences("Preferences", 0)
    }
companion object {
}
}
