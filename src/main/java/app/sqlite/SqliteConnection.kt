package app.sqlite

import android.database.sqlite.SQLiteDatabase

import androidx.work.M_2

import app.sqldriver.Connection
import app.sqldriver.Statement

import java.util.Locale

class SqliteConnection(val database: SQLiteDatabase) : Connection {
    override fun prepare(sql: String): Statement {
        // Check if the database is open
        if (!database.isOpen) {
            // 21 is SQLite's SQLITE_MISUSE result code
            M_2.throwSqlError(21, "connection is closed")
        }

        // Determine the type of statement based on the first 3 letters of the SQL query
        val trimmed = sql.trim()
        // Leading whitespace is trimmed first. Locale.ROOT keeps the match the same on every
        // device locale, so "with" becomes WIT. Queries under three characters go to the else
        // branch.
        val type = if (trimmed.length >= 3) trimmed.substring(0, 3).uppercase(Locale.ROOT) else ""
        return when (type) {
            "SEL", "PRA", "WIT" -> BooleanToggle(database, sql)
            else -> RegistrarService(database, sql)
        }
    }

    override fun close() {
        database.close()
    }

}
