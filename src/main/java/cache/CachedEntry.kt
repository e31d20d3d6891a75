package cache

/** An entry kept in a companion's cache field. */
class CachedEntry
