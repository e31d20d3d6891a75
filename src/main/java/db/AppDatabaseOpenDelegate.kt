/*
 * Tells Room how to create, check and drop the schema at version 1. createAllTables creates the
 * attachments table, then writes IDENTITY_HASH into room_master_table. The same hash goes to the
 * superclass as both identity hashes. onValidateSchema rebuilds the expected column set and
 * compares it with what SQLite reports for the table. onOpen connects the database's invalidation
 * tracker to the connection.
 */
package db

import ac.universal.tv.remote.database.AppDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema version 1 of AppDatabase: the one "attachments" table of AttachmentEntity.
 */
class AppDatabaseOpenDelegate(private val database: AppDatabase_Impl) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // The columns, types and NOT NULL flags here must match the map in onValidateSchema
        // exactly. If one is changed without the other, validation fails on the next open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`imageId` TEXT NOT NULL, `backGroundColor` TEXT NOT NULL, `applicationName` TEXT NOT NULL, `appCase` TEXT NOT NULL, `specialId` INTEGER NOT NULL, `lastClickedTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed, so INSERT OR REPLACE keeps a single row and overwrites it on every
        // create.
        val statement = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)")
        try {
            statement.bindText(1, IDENTITY_HASH)
            statement.step()
        } finally {
            // Closing in finally releases the prepared statement even when bindText or step
            // throws.
            statement.close()
        }
    }

    /**
     * Only attachments is dropped here; room_master_table stays.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `attachments`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = HashMap<String, TableInfo.Column>()
        // The arguments are name, SQL type, not-null, primary-key position (0 means not part of
        // the key), default value and origin. So id below is position 1, and every other column is
        // 0.
        columns["imageId"] = TableInfo.Column("imageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["backGroundColor"] = TableInfo.Column("backGroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["applicationName"] = TableInfo.Column("applicationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["appCase"] = TableInfo.Column("appCase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["specialId"] = TableInfo.Column("specialId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["lastClickedTime"] = TableInfo.Column("lastClickedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        // The two empty sets mean the table is expected to have no foreign keys and no indices.
        // Adding either in SQL without adding it here makes validation fail.
        val expected = TableInfo("attachments", columns, HashSet(), HashSet())
        val found = TableInfo.read(connection, "attachments")
        if (expected != found) {
            // The failure message carries both the expected and the found table description, so a
            // mismatch can be read from the log.
            return ValidationResult(false, "attachments(ac.universal.tv.remote.database.AttachmentEntity).\n Expected:\n$expected\n Found:\n$found")
        }
        return ValidationResult(true, null)
    }

    companion object {
        /** MD5 of the attachments table's CREATE statement. */
        const val IDENTITY_HASH = "abe56f66785db4be4b26056160522dba"
    }
}
