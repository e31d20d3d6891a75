/*
 * Runs one of seventeen small bodies chosen by the constructor's case number, each taking a single
 * untyped argument and returning an untyped result. Cases 0 and 1 log whether a banner ad loaded.
 * Case 2 converts stored attachment rows into view-model items. Cases 8 to 13 drive a prepared
 * SQLite statement handed in by the caller. Cases 15, 16 and the fallback each prepare their own
 * statement on an `attachments` table from a connection, and close it before returning.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.database.AttachmentEntity
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.widget.HisenseSourcesTypeToken
import androidx.room.util.getColumnIndexOrThrow
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import logging.AppLogger

/**
 * Several small function bodies merged into one class; [caseIndex] selects which body runs.
 */
class AttachmentDaoBlock(private val caseIndex: Int) : V6.b_2 {
    /**
     * Casts `obj` to the type the chosen case expects, so passing the wrong argument type throws
     * ClassCastException. Any caseIndex outside 0 to 16, negative ones included, reaches the
     * `else` branch and deletes every attachment row.
     */
    override fun invoke(obj: Any?): Any? {
        val str = "Banner Ad loading failed"
        when (caseIndex) {
            0 -> {
                val isLoaded = obj as Boolean
                val i = AlbumDetailActivity.initialPosition
                val logger = AppLogger
                logger.tag("VideoAlbum Banner AD")
                // A true flag logs the success text; false logs the shared failure text in `str`.
                logger.debug(if (isLoaded) "Banner Ad loaded successfully" else str)
                return Unit
            }
            1 -> {
                val isLoaded2 = obj as Boolean
                val i2 = AudioActivity.INITIAL_VALUE
                val logger2 = AppLogger
                logger2.tag("AudioScreen Banner AD")
                logger2.debug(if (isLoaded2) "Banner Ad loaded successfully" else str)
                return Unit
            }
            2 -> {
                val enList = obj as List<AttachmentEntity>
                // Presized to the input count, and it keeps the input order, so a list sorted by
                // recency stays sorted.
                val arrayList = ArrayList<Attachment.Data>(enList.size)
                for (recentApp in enList) {
                    arrayList.add(Attachment.Data(recentApp.id, recentApp.imageId, recentApp.backGroundColor, recentApp.applicationName, recentApp.appCase, recentApp.specialId, recentApp.lastClickedTime))
                }
                return arrayList
            }
            3 -> {
                return obj as String
            }
            4 -> {
                return obj as String
            }
            5 -> {
                return Unit
            }
            6 -> {
                // Gson fills a List using the element type given by the type token rather than a
                // raw List of maps.
                return Gson().fromJson<List<*>>(obj as String, HisenseSourcesTypeToken().type)
            }
            7 -> {
                return obj as String
            }
            8 -> {
                val statement = obj as androidx.sqlite.SQLiteStatement
                // Returns true when the step produced a row and false when the statement is done.
                return statement.step()
            }
            9 -> {
                val statement = obj as androidx.sqlite.SQLiteStatement
                // Reads column 0 of every row as an Int; duplicate values collapse into one entry,
                // and a Long outside Int range is truncated by `toInt()`.
                return buildSet<Int> {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            10 -> {
                return null
            }
            11 -> {
                val statement = obj as androidx.sqlite.db.SupportSQLiteStatement
                // Returns the number of rows changed by the UPDATE or DELETE.
                return statement.executeUpdateDelete()
            }
            12 -> {
                val statement = obj as androidx.sqlite.db.SupportSQLiteStatement
                // Returns the new row id, or -1 when the insert fails.
                return statement.executeInsert()
            }
            13 -> {
                val statement = obj as androidx.sqlite.db.SupportSQLiteStatement
                statement.execute()
                return Unit
            }
            14 -> {
                val nativeAd = obj as NativeAd
                RemoteApplication.startState
                return Unit
            }
            15 -> {
                val sQLiteConnection = obj as androidx.sqlite.SQLiteConnection
                // Newest first: the row with the largest lastClickedTime comes out first.
                val statement = sQLiteConnection.prepare("SELECT * FROM attachments ORDER BY lastClickedTime DESC")
                try {
                    // Column positions are looked up once, before the loop, and each lookup throws
                    // if the result set lacks that column.
                    val h = getColumnIndexOrThrow(statement, "imageId")
                    val h2 = getColumnIndexOrThrow(statement, "backGroundColor")
                    val h3 = getColumnIndexOrThrow(statement, "applicationName")
                    val h4 = getColumnIndexOrThrow(statement, "appCase")
                    val h5 = getColumnIndexOrThrow(statement, "specialId")
                    val h6 = getColumnIndexOrThrow(statement, "lastClickedTime")
                    val h7 = getColumnIndexOrThrow(statement, "id")
                    val arrayList2 = ArrayList<AttachmentEntity>()
                    while (statement.step()) {
                        val string = statement.getText(h)
                        val string2 = statement.getText(h2)
                        val string3 = statement.getText(h3)
                        val string4 = statement.getText(h4)
                        val i3 = statement.getLong(h5).toInt()
                        val j = statement.getLong(h6)
                        val entity = AttachmentEntity(string, string2, string3, string4, i3, j)
                        // `id` is not a constructor argument, so it is set after the entity is
                        // built.
                        entity.id = statement.getLong(h7)
                        arrayList2.add(entity)
                    }
                    return arrayList2
                } finally {
                    // Runs on success and on any exception from the lookups or reads, so the
                    // statement never outlives this call.
                    statement.close()
                }
            }
            16 -> {
                val sQLiteConnection2 = obj as androidx.sqlite.SQLiteConnection
                val statement = sQLiteConnection2.prepare("SELECT COUNT(*) FROM attachments")
                try {
                    // A COUNT query yields one row; if none arrives, 0 is returned.
                    return if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                val sQLiteConnection3 = obj as androidx.sqlite.SQLiteConnection
                val statement = sQLiteConnection3.prepare("DELETE FROM attachments")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
        }
    }
}
