/*
 * Room implementation of AttachmentDao over a RoomDatabase. Inserts bind each entity's seven
 * columns into one INSERT OR REPLACE statement, and the reads run AttachmentDaoBlock lambdas on a
 * database connection. The list query is exposed as LiveData that the invalidation tracker
 * refreshes whenever "attachments" changes. The suspend methods run through performSuspending:
 * count is read-only outside a transaction, while inserts and deletes are writes inside one.
 */
package dao

import ac.universal.tv.remote.activity.mediaActivity.AttachmentDaoBlock
import ac.universal.tv.remote.database.AttachmentEntity
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class AttachmentDaoImpl(private val db: RoomDatabase) : AttachmentDao {

    /**
     * An id of 0 is sent as NULL through nullif, so SQLite assigns the row id; a row with a
     * conflicting key is replaced.
     */
    val insertionAdapter = object : EntityInsertAdapter<AttachmentEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `attachments` (`imageId`,`backGroundColor`,`applicationName`,`appCase`,`specialId`,`lastClickedTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

        // Parameter positions follow the column list in createQuery. The seventh, id, feeds
        // nullif, so an id of 0 becomes NULL. specialId is widened to Long because bindLong takes
        // a 64-bit value.
        override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) {
            statement.bindText(1, entity.imageId)
            statement.bindText(2, entity.backGroundColor)
            statement.bindText(3, entity.applicationName)
            statement.bindText(4, entity.appCase)
            statement.bindLong(5, entity.specialId.toLong())
            statement.bindLong(6, entity.lastClickedTime)
            statement.bindLong(7, entity.id)
        }
    }

    /**
     * With inTransaction false, the query runs again each time the tracker reports a change to
     * "attachments". The block's result is cast unchecked to the list type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllAttachments(): LiveData<List<AttachmentEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("attachments"), false) { connection ->
            AttachmentDaoBlock(15).invoke(connection) as List<AttachmentEntity>
        }

    /**
     * Read-only and outside a transaction; the block's result is cast to Int.
     */
    override suspend fun count(): Int = performSuspending(db, true, false) { connection ->
        AttachmentDaoBlock(16).invoke(connection) as Int
    }

    override suspend fun insertAll(vararg entities: AttachmentEntity) {
        // Runs as a write inside a transaction, so a vararg batch is inserted all or nothing if an
        // insert throws.
        performSuspending(db, false, true) { connection ->
            insertionAdapter.insert(connection, entities)
        }
    }

    override suspend fun deleteAll() {
        // Also runs as a write transaction, the same as insertAll.
        performSuspending(db, false, true) { connection ->
            AttachmentDaoBlock(17).invoke(connection)
        }
    }
}
