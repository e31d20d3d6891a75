/*
 * Connects the Room attachment table to the UI: it opens or reuses the shared AppDatabase, exposes
 * rows through AttachmentDao as LiveData of Attachment.Data, and replaces the stored list inside
 * one transaction. A database is built only when INSTANCE is null, and that check is repeated
 * under a lock so concurrent view models share one instance.
 */
package ac.universal.tv.remote.viewmodel

import ac.universal.tv.remote.database.AppDatabase
import ac.universal.tv.remote.database.AttachmentEntity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.withTransaction
import dao.AttachmentDao
import kotlinx.coroutines.launch

class AttachmentViewModel(application: Application) : AndroidViewModel(application) {

    private val db: AppDatabase
    private val attachmentDao: AttachmentDao

    init {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a database.
        db = AppDatabase.INSTANCE ?: synchronized(AppDatabase.companion) {
            AppDatabase.INSTANCE ?: Room.databaseBuilder(
                application.applicationContext,
                AppDatabase::class.java,
                "app_database"
            ).build().also { AppDatabase.INSTANCE = it }
        }
        attachmentDao = db.deviceDao()
        viewModelScope.launch {
            // Runs the attachment list query once at startup
            attachmentDao.getAllAttachments()
        }
    }

    suspend fun isAppListExists(): Boolean {
        // Suspends on the DAO count; true when the table holds at least one row.
        return attachmentDao.count() > 0
    }

    /**
     * Copies each entity field by field into Attachment.Data, keeping the row id; the result
     * updates whenever Room re-emits the query.
     */
    fun observeAppList(): LiveData<List<Attachment.Data>> =
        attachmentDao.getAllAttachments().map { entities ->
            entities.map {
                Attachment.Data(
                    it.id,
                    it.imageId,
                    it.backGroundColor,
                    it.applicationName,
                    it.appCase,
                    it.specialId,
                    it.lastClickedTime
                )
            }
        }

    /**
     * An empty newList leaves the table empty after the delete. The delete and inserts are one
     * transaction, so two pages saving at once cannot interleave them and store an app twice.
     */
    fun saveAppList(newList: List<Attachment.Data>) {
        viewModelScope.launch { db.withTransaction {
            attachmentDao.deleteAll() // clear old list and save new one

            for (data in newList) {
                // data.id is not passed, so each entity takes its constructor default for id.
                val entity = AttachmentEntity(
                    imageId = data.imageId,
                    backGroundColor = data.backGroundColor,
                    applicationName = data.applicationName,
                    appCase = data.appCase,
                    specialId = data.specialId,
                    lastClickedTime = data.lastClickedTime
                )
                attachmentDao.insertAll(entity)
            }
        } }
    }
}
