package searchlisteners

/** Told the keywords typed into a SearchView. */
fun interface SearchListener {
    fun onSearch(keywords: String)
}
