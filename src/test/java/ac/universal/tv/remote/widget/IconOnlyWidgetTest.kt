/*
 * Creates an IconOnlyWidget through Robolectric's shadow widget manager with its icon-only layout
 * and clicks the inflated widget_button. It then expects the next activity the application started
 * to be SplashActivity.
 */
package ac.universal.tv.remote.widget

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.SplashActivity
import android.appwidget.AppWidgetManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconOnlyWidgetTest {
    @Test
    fun tappingTheWidgetOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(IconOnlyWidget::class.java, R.layout.widget_icon_only_layout)
        widgets.getViewFor(id).findViewById<View>(R.id.widget_button).performClick()
        // A click that starts nothing makes nextStartedActivity null, which fails the test here as
        // well.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
