package cache

/** An instance kept in a companion's cache field. */
class CachedInstance
