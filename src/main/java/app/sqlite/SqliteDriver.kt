package app.sqlite

import android.database.sqlite.SQLiteDatabase

import app.sqldriver.Connection
import app.sqldriver.Driver

class SqliteDriver: Driver {
    /**
     * Creates the file if it is absent. A null cursor factory means the default one is used.
     */
    override fun open(fileName: String): Connection {
        // Open or create the SQLite database at the specified file path
        val database = SQLiteDatabase.openOrCreateDatabase(fileName, null)

        // Return a new SqliteConnection instance wrapping the database
        return SqliteConnection(database)
    }
}
