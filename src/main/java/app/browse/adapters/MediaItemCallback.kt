package app.browse.adapters

/** Told which media URL was picked in MediaListAdapter's list. */
interface MediaItemCallback {
    fun onUrlSelected(url: String)
}
