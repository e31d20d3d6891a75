package searchlisteners;

/** Told the keywords when a search is asked for on a SearchView. */
public interface SearchListener {
    void onSearch(String keywords);
}
