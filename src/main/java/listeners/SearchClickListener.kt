package listeners

import ac.universal.tv.remote.searchView.SearchView
import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton
import android.view.View

/**
 * Kind 1: the search button of a SearchView hands its keywords to the listener. Kind 2: a
 * RepeatingImageButton tap goes to the listener set on it.
 */
class SearchClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (owner as SearchView).let { it.eventListener?.onSearch(it.keywords) }
            2 -> (owner as RepeatingImageButton).clickListener?.onClick(view)
        }
    }
}
