/*
 * Swaps the activity's WebView for any full-screen video view the page asks to show, and reacts to
 * each page title by resetting the play button. On a YouTube watch or short-link page it also
 * queues a background TaskDispatcher with that URL. customView holds the one view attached to the
 * window's decor view. onShowCustomView replaces that view and onHideCustomView only hides it, so
 * the next show has something to remove. The activity's isPendingLoad flag is set before a task is
 * queued, and a task is queued only while that flag is false.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.ThreadUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.work.M_2
import app.runnables.TaskDispatcher
import logging.AppLogger

class YouTubeChromeClient(val activity: YouTubeActivity) : WebChromeClient() {
    /**
     * Null until the first show; after a hide it still points at the hidden view, which stays
     * attached until the next show removes it.
     */
    var customView: View? = null

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {

        activity.binding.webView.setVisibility(View.GONE)

        // Removing the earlier view first keeps at most one custom view on the decor view when the
        // page shows a second view without hiding the first.
        if (customView != null) {
            (activity.window.decorView as FrameLayout).removeView(customView)
        }

        customView = view

        (activity.window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))

        customView?.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {

        if (customView != null) {
            customView!!.visibility = View.GONE
        }
        activity.binding.webView.setVisibility(View.VISIBLE)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        AppLogger.debug("onReceivedTitle22 " + view.url)

        if (view.url != null) {
            if (view.url != null && view.url!!.contains("://youtu.be/")) {

                activity.binding.playButton.setImageDrawable(
                        M_2.getDrawable(
                            activity.activity,
                            R.drawable.ic_play_yt
                        )
                )
                activity.binding.playButton.setClickable(false)
                // A task is queued only while the activity still counts as on its home page; the
                // click listener's action 7 covers the opposite case.
                if(activity.isHomePage){
                    AppLogger.debug("mediaYt onclick listner url -->> contain "+activity.isHomePage)

                    val url = view.url!!
                    // The flag is set before the task is queued, so a later title for the same
                    // page sees it set and queues nothing.
                    if (!activity.isPendingLoad) {
                        activity.isPendingLoad = true
                        ThreadUtils.runAsync(TaskDispatcher(17,
                            url,
                            activity
                        ))
                    }
                }

            } else if (view.url != null && view.url!!.contains("youtube.com/watch?v=")) {

                activity.binding.playButton.setImageDrawable(
                    M_2.getDrawable(activity.activity, R.drawable.ic_play_yt)

                )
                activity.binding.playButton.setClickable(false)

                if(activity.isHomePage){
                    AppLogger.debug("mediaYt onclick listner url -->> contain "+activity.isHomePage)

                    val url = view.url!!
                    if (!activity.isPendingLoad) {
                        activity.isPendingLoad = true
                        ThreadUtils.runAsync(TaskDispatcher(17,
                            url,
                            activity
                        ))                    }
                }
            } else {
                // Any other page marks the activity as back on its home page, which lets the next
                // video page queue a task here.
                activity.isHomePage = true
                activity.binding.playButton.setImageDrawable(
                    M_2.getDrawable(activity.activity, R.drawable.ic_play_yt)
                )
                activity.binding.playButton.setClickable(false)

            }
        } else {
            // A null URL is handled like a page that is not a video.
            activity.isHomePage = true
            activity.binding.playButton.setImageDrawable(
                M_2.getDrawable(activity.activity, R.drawable.ic_play_yt)
            )
            activity.binding.playButton.setClickable(false)

        }
    }

}
