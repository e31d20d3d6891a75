package app.sqlite

import android.database.sqlite.SQLiteDatabase

/** A statement that returns no rows: a step runs it once. */
class RegistrarService(database: SQLiteDatabase, sql: String) : SqliteStatement(database, sql) {
    override fun step(): Boolean {
        ensureOpen()
        database.execSQL(sql)
        return false
    }

    override fun close() {
        closed = true
    }
}
