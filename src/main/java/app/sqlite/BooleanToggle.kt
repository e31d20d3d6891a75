package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A statement that returns rows (SELECT, PRAGMA, WITH): each step moves to the next row. */
class BooleanToggle(database: SQLiteDatabase, sql: String) : SqliteStatement(database, sql) {
    private var cursor: Cursor? = null

    override fun step(): Boolean {
        ensureOpen()
        val rows = cursor ?: database.rawQuery(sql, null).also { cursor = it }
        return rows.moveToNext()
    }

    override fun close() {
        cursor?.close()
        cursor = null
        closed = true
    }
}
