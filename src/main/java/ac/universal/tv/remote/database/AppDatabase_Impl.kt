/*
 * Room database implementation built around one table, "attachments". The invalidation tracker
 * watches only that table, the open delegate handles opening the connection and calls back into
 * initInvalidationTracker, and no auto-migrations or migration specs are declared. The single DAO
 * is created on first use and the same instance is returned from then on.
 */
package ac.universal.tv.remote.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import dao.AttachmentDao
import dao.AttachmentDaoImpl
import db.AppDatabaseOpenDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first deviceDao() call; lazy's default synchronized mode means concurrent first
     * calls still produce one instance.
     */
    private val daoHolder by lazy { AttachmentDaoImpl(this) }

    /**
     * The two empty maps declare no shadow tables and no views, so only changes to "attachments"
     * notify observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker = 
        InvalidationTracker(this, mutableMapOf<String, String>(), mutableMapOf<String, Set<String>>(), "attachments")

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    override fun createAutoMigrations(specs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Lists AttachmentDao as a DAO that needs no type converters, since the entity's columns are
     * plain strings and numbers.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>(AttachmentDao::class to emptyList())

    override fun deviceDao(): AttachmentDao = daoHolder

    override fun clearAllTables() {
        performClear(false, "attachments")
    }

    /** For the open delegate: the tracker is set up on each open, as RoomDatabase's own hook does. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        const val INITIAL_VERSION = 0
    }
}
