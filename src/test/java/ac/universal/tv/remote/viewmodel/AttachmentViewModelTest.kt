package ac.universal.tv.remote.viewmodel

import ac.universal.tv.remote.database.AppDatabase
import android.os.Looper
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The favourite apps as ApplicationListActivity keeps them: picks from AppsLists mapped to
 * Attachment.Data, saved through AttachmentViewModel into the Room table and read back.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentViewModelTest {

    /** An earlier test's app may still write its default apps into the database it opened: this app opens its own. */
    @Before
    fun ownDatabase() {
        AppDatabase.INSTANCE = null
    }

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun <T> awaitValue(condition: (T?) -> Boolean, read: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (condition(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun pickedAppsAreSavedToTheTableAndReadBackNewestFirst() {
        val viewModel = AttachmentViewModel(RuntimeEnvironment.getApplication())
        val picks = listOf(AppsLists.apps[0], AppsLists.apps[2], AppsLists.apps[5])
        viewModel.saveAppList(picks.mapIndexed { i, model ->
            Attachment.Data(0L, model.icon ?: "", model.color, model.appName, model.appCase, model.indexId, 1000L + i)
        })

        var latest: List<Attachment.Data>? = null
        val observer = Observer<List<Attachment.Data>> { latest = it }
        val appList = viewModel.observeAppList()
        appList.observeForever(observer)
        val saved = awaitValue({ it?.size == 3 }) { latest }!!

        assertEquals(listOf("Google Play", "Prime Video", "YouTube"), saved.map { it.applicationName })
        assertEquals(listOf(5, 2, 0), saved.map { it.specialId })
        assertEquals("special", saved[0].appCase)
        assertTrue(saved.all { it.id > 0 })
        assertTrue(runBlocking { viewModel.isAppListExists() })

        // Leaving the picker with nothing selected saves an empty list: the table is cleared.
        viewModel.saveAppList(emptyList())
        assertEquals(0, awaitValue({ it?.isEmpty() == true }) { latest }!!.size)
        assertFalse(runBlocking { viewModel.isAppListExists() })
        appList.removeObserver(observer)
    }
    /** The first remote page and the brand page that replaces it may both seed the row on a first run. */
    @Test
    fun twoPagesSeedingTheRowAtOnceLeaveEachAppOnce() {
        val app = RuntimeEnvironment.getApplication()
        val defaults = listOf(Attachment.Data(0L, "youtube_logo_white", "youtube_red", "YouTube", specialId = 0),
            Attachment.Data(0L, "netflix_list_logo", "netflix_red", "Netflix", specialId = 1))
        AttachmentViewModel(app).saveAppList(defaults)
        AttachmentViewModel(app).saveAppList(defaults)

        var latest: List<Attachment.Data>? = null
        val appList = AttachmentViewModel(app).observeAppList()
        appList.observeForever { latest = it }
        awaitValue({ it?.size == 4 }) { latest }
        assertEquals(listOf("Netflix", "YouTube"), latest!!.map { it.applicationName }.sorted())
    }
}
