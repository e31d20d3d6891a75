/*
 * Home-screen widget whose button opens SplashActivity. On each update it rebuilds the layout for
 * every widget id it is given and attaches a click intent to the button.
 */
package ac.universal.tv.remote.widget

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.SplashActivity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

class IconOnlyWidget : AppWidgetProvider() {

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_icon_only_layout)

            // only set click listener for the button
            val intent = Intent(context, SplashActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every widget instance share one
            // PendingIntent. FLAG_IMMUTABLE keeps the system from altering the intent.
            val pendingIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )

            views.setOnClickPendingIntent(R.id.widget_button, pendingIntent)

            // Without this push, the new views and click target never reach the home screen.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
