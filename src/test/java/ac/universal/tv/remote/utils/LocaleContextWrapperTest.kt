/*
 * Checks that wrapWithLocale returns a context whose configuration puts French first while string
 * lookups still resolve to the application's own resources.
 */
package ac.universal.tv.remote.utils

import ac.universal.tv.remote.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleContextWrapperTest {
    @Test
    fun wrappedContextCarriesTheChosenLocaleAndReadsAppResources() {
        val app = RuntimeEnvironment.getApplication()
        val wrapped = LocaleContextWrapper.wrapWithLocale(app, "fr")
        assertEquals("fr", wrapped.resources.configuration.locales[0].language)
        // Equal values show that the wrapped context still reads the application's resource table.
        assertEquals(app.getString(R.string.app_name), wrapped.getString(R.string.app_name))
    }
}
