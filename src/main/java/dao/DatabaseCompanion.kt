package dao

/**
 * AppDatabase's companion: the lock the database singleton is built under.
 */
class DatabaseCompanion(marker: Any?)
