package dao

import ac.universal.tv.remote.database.AttachmentEntity
import androidx.lifecycle.LiveData

/**
 * The "attachments" table: the favourite apps shown in the remotes' app row.
 */
interface AttachmentDao {
    /** Newest first by lastClickedTime; re-emits whenever the table changes. */
    fun getAllAttachments(): LiveData<List<AttachmentEntity>>

    suspend fun count(): Int

    suspend fun insertAll(vararg entities: AttachmentEntity)

    suspend fun deleteAll()
}
