/*
 * Wraps the private Preferences store and reads the saved state integer from it, returning -1 when
 * none has been stored.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(appContext: Context) {

    val prefs: SharedPreferences = appContext.getSharedPreferences("Preferences", Context.MODE_PRIVATE)

    companion object {

        fun getSavedState(appPrefs: AppPreferences) : Int {
            return appPrefs.prefs.getInt("savedstate", -1)
        }

    }
}
