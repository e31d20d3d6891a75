/*
 * One listener class serves several buttons of the YouTube screen, and the action code fixed at
 * construction picks what a click does. The codes cover the premium screen, the TV connection, an
 * alert, browser back, forward, home and reload, and two dialog codes. Code 7 queues a
 * TaskDispatcher and then shows the activity's dialog; any code outside 0 to 7 dismisses it. Back
 * and code 7 read and write the activity's isHomePage and isPendingLoad flags, which
 * YouTubeChromeClient also reads and writes.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.ThreadUtils
import android.content.Intent
import android.view.View
import androidx.work.M_2
import app.runnables.TaskDispatcher
import logging.AppLogger

class YouTubeClickListener(val activity: YouTubeActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                activity.startActivity(Intent(activity,
                    PremiumActivity::class.java))

            }
            1 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                // false is passed straight to the activity's connectOrDisconnect; what it selects
                // is decided there.
                activity.connectOrDisconnect(false)

            }
            2 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                val alertWebView = activity.getString(R.string.alert_yt)
                AppUtils.showAlertDialog(activity, alertWebView)
            }
            3 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                // With no history to go back to, the activity is marked as on its home page and
                // the alert is shown instead.
                if (!activity.binding.webView.canGoBack()) {
                    activity.isHomePage = true
                    val alertWebView = activity.getString(R.string.alert_yt)
                    AppUtils.showAlertDialog(activity.activity, alertWebView)

                } else {
                    // The URL is read before goBack runs, so the flag reflects the page being
                    // left. For example, leaving a youtube.com/watch?v= page sets it to true.
                    activity.isHomePage =
                        activity.binding.webView.getUrl()?.contains("youtube.com/watch?v=") == true
                    activity.binding.webView.goBack()
                }
            }
            4 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE

                // Both branches set the same forward icon; only the second one actually navigates.
                if (!activity.binding.webView.canGoForward()) {
                    activity.binding.forwardButton.setImageDrawable(
                        M_2.getDrawable(activity.activity, R.drawable.ic_arrow_forward)
                    )
                } else {
                    activity.binding.forwardButton.setImageDrawable(
                        M_2.getDrawable(activity.activity, R.drawable.ic_arrow_forward)
                    )
                    activity.binding.webView.goForward()
                }
            }
            5 -> {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                activity.binding.webView.loadUrl(activity.homeUrl)

            }
            6 ->   {
                val BUTTON_CLICK = YouTubeActivity.DEFAULT_MODE
                val url = activity.binding.webView.getUrl()
                // A null URL means nothing is loaded yet, so the reload is skipped.
                if (url != null) {
                    activity.binding.webView.loadUrl(url)
                }
            }
            7 -> {
                // A task is queued only when the activity is not on its home page. The two URL
                // checks below only log and do not change that outcome.
                if (!activity.isHomePage) {
                    if (activity.binding.webView.getUrl() != null && activity.binding.webView.getUrl()!!.contains(
                            "://youtu.be/")
                    ) {
                        AppLogger.debug(
                            "mediaYt onclick listner url -->> contain when click " + activity.binding.webView.getUrl())
                    } else if (activity.binding.webView.getUrl() != null && activity.binding.webView.getUrl()!!
                            .contains("youtube.com/watch?v=")
                    ) {
                        AppLogger.debug(
                            "mediaYt onclick listner url -->> contain when click " + activity.binding.webView.getUrl())
                    }

                    val url = activity.binding.webView.getUrl()!!
                    // The same isPendingLoad gate as in YouTubeChromeClient keeps a second task
                    // from being queued while the flag is set.
                    if (!activity.isPendingLoad) {
                        activity.isPendingLoad = true
                        ThreadUtils.runAsync(TaskDispatcher(17, url, activity))
                    }
                }

                // Any exception from showing the dialog is logged and dropped, so the click never
                // fails because of it.
                try {
                    if (activity.dialog != null) {
                        activity.dialog?.show()
                    }
                } catch (e: Exception) {
                    AppLogger.debug("catch bottom sheet exception " + e.message)
                }

            }
            else ->  {
                if (activity.dialog != null) {
                    activity.dialog?.dismiss()
                }
            }
        }
    }

}
