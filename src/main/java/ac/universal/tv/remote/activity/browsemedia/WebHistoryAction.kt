/*
 * Carries out results coming back from BrowserActivity's history screens and dialogs. Actions 1
 * and 0 rewrite the history list that Paper stores under "web_history" and push the new list into
 * historyViewModel's historyLiveData so observers redraw. Any other action opens the chosen entry
 * in the web view. invoke returns Unit in every case.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.model.HistoryModel
import ac.universal.tv.remote.viewmodel.HistoryViewModel
import android.view.View
import functions.ResultCallback
import io.paperdb.Paper
import java.util.ArrayList

/**
 * model must match action: a Boolean for 1 (clear all, only when true), an Int id for 0 (remove
 * one entry), a MenuRVModal otherwise. A mismatch throws ClassCastException.
 */
class WebHistoryAction(private val activity: BrowserActivity, private val action: Int) :
    ResultCallback {

    override fun invoke(model: Any?): Any? {

        with(activity) {
            when (action) {

                1 -> {
                    if (model as Boolean) {
                        val historyViewModel = historyViewModelLazy.value as HistoryViewModel

                        // Deleting the key and then posting an empty list keeps storage and the
                        // live data in step.
                        Paper.book().delete("web_history")
                        historyViewModel.historyLiveData.h(ArrayList<HistoryModel>())
                    }
                }

                0 -> {
                    val id = model as Int
                    val historyViewModel = historyViewModelLazy.value as HistoryViewModel
                    val readValues =
                        Paper.book().read<ArrayList<HistoryModel>>("web_history", arrayListOf())
                    val itemToRemove = readValues?.firstOrNull { it.id == id }
                    if (itemToRemove != null && readValues != null) {
                        readValues.remove(itemToRemove)
                    }
                    val book = Paper.book()
                    if (readValues != null) {
                        // The list is written back and posted even when no entry matched the id.
                        book.write("web_history", readValues)
                        historyViewModel.historyLiveData.h(readValues)
                    }
                }

                else -> {
                    val m = model as MenuRVModal
                    // The progress bar is shown before the load starts.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.webView.loadUrl(m.url)
                }
            }
        }
        return Unit
    }
}
