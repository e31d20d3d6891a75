/*
 * Uses the real RemoteApplication so the saved language is applied to activities created later.
 * The test picks French in LocaleActivity's list, saves, and checks the stored code, the skip
 * flag, the started screen and its extra, and that the picker finishes. It then builds
 * NoInternetConnectionActivity and checks that its configuration's first locale is French.
 */
package ac.universal.tv.remote.locale.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.internetconnection.NoInternetConnectionActivity
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteApplication::class)
class LocaleActivityTest {
    @Test
    fun thePickedLanguageIsSavedAndTheNextScreensUseIt() {
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        val activity = Robolectric.buildActivity(LocaleActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_locales)
        // The list is measured 4000 pixels tall so the French row is laid out and has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // indexOfFirst gives -1 if no "fr" entry exists, and the lookup below then fails on the !!
        // instead of clicking a wrong row.
        val french = activity.localeAdapter.locales.indexOfFirst { it.localeCode == "fr" }
        list.findViewHolderForAdapterPosition(french)!!.itemView.findViewById<View>(R.id.rowRoot).performClick()
        activity.findViewById<View>(R.id.tv_save).performClick()

        assertEquals("fr", AppPrefs.prefs.getString("selected_language_code", null))
        assertTrue(AppPrefs.prefs.getBoolean("skip_locale_screen", false))
        val next = shadowOf(activity).nextStartedActivity
        // Either SearchActivity or RemoteActivity is accepted as the next screen.
        assertTrue(next.component!!.className in listOf(SearchActivity::class.java.name, RemoteActivity::class.java.name))
        assertTrue(next.getBooleanExtra("isCommingFromSplash", false))
        assertTrue(activity.isFinishing)

        val after = Robolectric.buildActivity(NoInternetConnectionActivity::class.java).setup().get()
        // A fresh activity built after the save reports "fr" as its first locale.
        assertEquals("fr", after.resources.configuration.locales[0].language)
    }
}
