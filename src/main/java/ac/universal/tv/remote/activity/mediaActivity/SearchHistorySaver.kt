/*
 * Writes one search string to AppPrefs under EDIT_TEXT_VALUE, where AlbumDetailActivity's
 * preference listener uses it to filter.
 */
package ac.universal.tv.remote.activity.mediaActivity

import app.remote.dispatch.AppPrefs

class SearchHistorySaver(pkeywords: String) {
    private val keywords: String = pkeywords

    fun save() {
        try {
            AppPrefs.prefs.edit().putString("EDIT_TEXT_VALUE", keywords).apply()
        } catch (ignored: Throwable) {
        }
    }
}
