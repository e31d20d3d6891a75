/*
 * Handles every click on BrowserActivity's controls, choosing the behaviour from the action number
 * given at construction, so one listener class serves many buttons. Most branches act directly on
 * the activity's web view, home layout and the bottom sheet bsd. Three branches fill that sheet's
 * list with the video, image or audio links BrowserActivity has collected, each with its own
 * MediaListCallback value and type tag. The fallback branch opens a confirmation dialog and passes
 * the user's answer to WebHistoryAction with action 1, which wipes the stored web history only
 * when the answer is true.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.AppUtils
import app.browse.adapters.MediaListAdapter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.M_2
import ac.universal.tv.remote.activity.browsemedia.MediaListCallback
import dialog.ThemedDialogBuilder
import java.util.ArrayList

/**
 * action is fixed per instance, so every onClick call on one listener runs the same branch.
 */
class BrowserClickListener(private val browserActivity: BrowserActivity, private val action: Int) : View.OnClickListener {
    /** The action each of BrowserActivity's controls passes, paired by what the branch below does. */
    object ViewType {
        const val CLOSE_VIEW_BUTTON = 0
        const val VIEW_MORE_BUTTON = 1
        const val ICON_VIEW = 2
        const val BACK_BUTTON = 3
        const val FORWARD_BUTTON = 4
        const val MENU_BUTTON = 5
        const val REFRESH_BUTTON = 6
        const val TABS_VIEW = 7
        const val SEARCH_BUTTON = 8
        const val BOOKMARK_BUTTON = 9
        const val SHARE_BUTTON = 10
        const val SHEET_BACKGROUND = 11
        const val HISTORY_BUTTON = 12
    }

    /**
     * The when matches the raw number, not the ViewType constants. 12 and any number outside 0 to
     * 11 fall through to the clear-history dialog, and v is never read.
     */
    override fun onClick(v: View?) {
        with(browserActivity) {
            when (action) {
                // Actions 0 and 8 both defer to the activity's own back handling.
                0 -> onBackPressed()

                // A fresh adapter is built on every click, so the sheet never shows a list left
                // over from another media type.
                1 -> run {
                    tvTitleList?.text = getString(R.string.browse_videos)
                    tvMsgList?.text = getString(R.string.browse_no_videos)
                    listAdapter =
                        MediaListAdapter(MediaListCallback(this@with, 19))
                    rvListBrowse?.layoutManager =
                        LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                    rvListBrowse?.adapter = listAdapter
                    try {
                        // toMutableList on a collection yields an ArrayList, so the cast holds
                        // while links exist. If videoLinks() returns null the cast throws, the
                        // catch swallows it, and the sheet opens without new data or visibility
                        // changes.
                        val listData = BrowserActivity.videoLinks()?.map { it.url }?.toMutableList() as ArrayList<String>

                        // An empty list keeps the recycler visible and also shows the no-data
                        // text. In both cases the loading animation is hidden.
                        if (listData.isEmpty()) {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.VISIBLE
                        } else {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.GONE
                        }
                        // The "VIDEO" tag and callback value 19 pair this list with video
                        // handling. The image branch uses "IMAGE" with 1, and the audio branch
                        // uses "AUDIO" with 0.
                        listAdapter?.setData(this, listData, "VIDEO")
                    } catch (ignored: Throwable) {
                    }
                    // The sheet is shown even after a failure inside the try block, so it may open
                    // with only its title and message changed.
                    bsd?.show()
                }

                2 -> connectOrDisconnect(false)

                // If the web view has history, this steps back. Otherwise it either warns that no
                // page is loaded or leaves the page for the home layout.
                3 -> run {
                    if (!binding.webView.canGoBack()) {
                        // Home already showing with the web view hidden means there is no page to
                        // leave, so only a toast appears.
                        if (binding.homeLayout.visibility == View.VISIBLE && binding.webView.visibility != View.VISIBLE) {
                            AppUtils.showToast(
                                ctx,
                                getString(R.string.webpage_not_picked_up)
                            )
                        } else {
                            // Leaving the page drops every collected link, so the media sheets
                            // start empty for the next site.
                            BrowserActivity.videoLinks()?.clear()
                            BrowserActivity.audioLinks()?.clear()
                            BrowserActivity.imageLinks()?.clear()

                            // With the page gone there is nothing to go forward to, so the forward
                            // icon switches to its disabled image.
                            binding.forwardIcon.setImageDrawable(
                                M_2.getDrawable(
                                    ctx,
                                    R.drawable.ic_forward_disable
                                )
                            )

                            binding.homeLayout.visibility = View.VISIBLE
                            binding.webView.visibility = View.GONE
                        }
                    } else {
                        binding.webView.goBack()
                    }
                }

                // The canGoForward guard makes a tap with no forward history do nothing.
                4 -> run {
                    if (binding.webView.canGoForward()) {
                        binding.webView.goForward()
                    }
                }

                // History is cleared before refreshBrowser(false) runs, so whatever that call
                // shows starts with no back or forward entries.
                5 -> run {
                    binding.webView.clearHistory()
                    refreshBrowser(false)
                }

                6 -> run {
                    // Reloads by loading the current URL again. Before any page has loaded, url is
                    // null and the tap is ignored.
                    val currentUrl = binding.webView.url
                    if (currentUrl != null) {
                        binding.webView.loadUrl(currentUrl)
                    }
                }

                7 -> run {
                    // runOnUiThread runs ImageListRunnable at once here, since click handlers
                    // already run on the main thread.
                    runOnUiThread(ImageListRunnable(this, 1))
                }

                8 -> run { onBackPressed() }

                9 -> run {
                    tvTitleList?.text = getString(R.string.browse_images)
                    tvMsgList?.text = getString(R.string.browse_no_images)
                    listAdapter =
                        MediaListAdapter(MediaListCallback(this@with, 1))
                    rvListBrowse?.layoutManager =
                        LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                    rvListBrowse?.adapter = listAdapter
                    try {
                        val listData = BrowserActivity.imageLinks()?.map { it.url }?.toMutableList() as ArrayList<String>

                        if (listData.isEmpty()) {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.VISIBLE
                        } else {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.GONE
                        }
                        listAdapter?.setData(this, listData, "IMAGE")
                    } catch (ignored: Throwable) {
                    }
                    bsd?.show()
                }

                10 -> run {
                    tvTitleList?.text = getString(R.string.browse_audios)
                    tvMsgList?.text = getString(R.string.browse_no_audios)
                    listAdapter =
                        MediaListAdapter(MediaListCallback(this@with, 0))
                    rvListBrowse?.layoutManager =
                        LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                    rvListBrowse?.adapter = listAdapter
                    try {
                        val listData = BrowserActivity.audioLinks()?.map { it.url }?.toMutableList() as ArrayList<String>

                        if (listData.isEmpty()) {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.VISIBLE
                        } else {
                            rvListBrowse?.visibility = View.VISIBLE
                            animationViewBrowse?.visibility = View.GONE
                            textViewBrowserNoDataFound?.visibility = View.GONE
                        }
                        listAdapter?.setData(this, listData, "AUDIO")
                    } catch (ignored: Throwable) {
                    }
                    bsd?.show()
                }

                // Tapping the sheet background closes the sheet. A null bsd makes this a no-op.
                11 -> run {
                    bsd?.dismiss()
                }

                else -> run {
                    // Action 1 makes WebHistoryAction treat its argument as the yes/no answer and
                    // clear history only on yes.
                    val webHistoryAction = WebHistoryAction(
                        this,
                        1
                    )
                    // Both button listeners capture this flag, and the dismiss listener reads it.
                    // It stays false when the dialog is closed by back or by tapping outside, so
                    // those paths clear nothing.
                    var isConfirmed = false
                    val builder = ThemedDialogBuilder(this, R.style.ClearHistoryDialog)
                    val inflater = getSystemService("layout_inflater") as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_clear_history, null)
                    builder.setView(dialogView)
                    val alertDialog = builder.create()
                    alertDialog.window?.let { dialogWindow ->
                        dialogWindow.setDimAmount(0.75f)
                        val displayMetrics = Resources.getSystem().displayMetrics
                        // The width is the full screen width from the system display metrics (a
                        // 1080-pixel-wide screen gives 1080), and the height wraps the content.
                        dialogWindow.setLayout(
                            (Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() * 1.0f).toInt(),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    alertDialog.window?.decorView?.elevation = 0f
                    // Colour 0 is fully transparent, so only the inflated layout's own background
                    // shows.
                    alertDialog.window?.decorView?.backgroundTintList = ColorStateList.valueOf(0)
                    alertDialog.show()
                    val deleteButton = dialogView.findViewById<TextView>(R.id.delete)
                    val cancelButton = dialogView.findViewById<TextView>(R.id.cancel)
                    // The user's choice is reported once the dialog is gone
                    alertDialog.setOnDismissListener { webHistoryAction.invoke(isConfirmed) }
                    // Each button sets the flag before dismissing, because the dismiss listener
                    // reads it at that moment.
                    cancelButton?.setOnClickListener {
                        isConfirmed = false
                        alertDialog.dismiss()
                    }
                    deleteButton?.setOnClickListener {
                        isConfirmed = true
                        alertDialog.dismiss()
                    }
                }
            }
        }
    }
}
