/*
 * Holds the database and SQL text shared by the statement subtypes, plus a closed flag that
 * ensureOpen turns into a misuse error.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase

import androidx.work.M_2

import app.sqldriver.Statement

sealed class SqliteStatement(val database: SQLiteDatabase, val sql: String) : Statement {

    var closed = false

    fun ensureOpen() {
        // 21 is SQLite's SQLITE_MISUSE result code
        if (closed) M_2.throwSqlError(21, "statement is closed")
    }

}
