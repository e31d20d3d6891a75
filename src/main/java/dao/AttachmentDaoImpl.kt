package dao

import ac.universal.tv.remote.database.AttachmentEntity
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class AttachmentDaoImpl(private val db: RoomDatabase) : AttachmentDao {

    /**
     * An id of 0 is sent as NULL through nullif, so SQLite assigns the row id; a row with a
     * conflicting key is replaced.
     */
    val insertionAdapter = object : EntityInsertAdapter<AttachmentEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `attachments` (`imageId`,`backGroundColor`,`applicationName`,`appCase`,`specialId`,`lastClickedTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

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

    override fun getAllAttachments(): LiveData<List<AttachmentEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("attachments"), false) { connection ->
            readAll(connection)
        }

    private fun readAll(connection: SQLiteConnection): List<AttachmentEntity> {
        val statement = connection.prepare("SELECT * FROM attachments ORDER BY lastClickedTime DESC")
        try {
            val imageId = getColumnIndexOrThrow(statement, "imageId")
            val backGroundColor = getColumnIndexOrThrow(statement, "backGroundColor")
            val applicationName = getColumnIndexOrThrow(statement, "applicationName")
            val appCase = getColumnIndexOrThrow(statement, "appCase")
            val specialId = getColumnIndexOrThrow(statement, "specialId")
            val lastClickedTime = getColumnIndexOrThrow(statement, "lastClickedTime")
            val id = getColumnIndexOrThrow(statement, "id")
            val list = ArrayList<AttachmentEntity>()
            while (statement.step()) {
                val entity = AttachmentEntity(
                    statement.getText(imageId),
                    statement.getText(backGroundColor),
                    statement.getText(applicationName),
                    statement.getText(appCase),
                    statement.getLong(specialId).toInt(),
                    statement.getLong(lastClickedTime)
                )
                entity.id = statement.getLong(id)
                list.add(entity)
            }
            return list
        } finally {
            statement.close()
        }
    }

    override suspend fun count(): Int = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT COUNT(*) FROM attachments")
        try {
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    override suspend fun insertAll(vararg entities: AttachmentEntity) {
        performSuspending(db, false, true) { connection ->
            insertionAdapter.insert(connection, entities)
        }
    }

    override suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM attachments")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
