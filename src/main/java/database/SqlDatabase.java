package database;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database a migration step runs its SQL on.
 */
public final class SqlDatabase {
    public final SupportSQLiteDatabase db;

    public SqlDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void execSql(String sql) {
        db.execSQL(sql);
    }
}
