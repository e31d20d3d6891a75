package schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.SqlDatabase;

/**
 * A Room migration between two schema versions whose steps run through {@link SqlDatabase}.
 */
public abstract class SchemaMigration extends Migration {
    public SchemaMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(SqlDatabase db);

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        migrate(new SqlDatabase(db));
    }
}
