/*
 * Schema migration from version 18 to 19 that adds a non-null stop_reason column to WorkSpec,
 * defaulting existing rows to -256.
 */
package androidx.work.impl;

import database.SqlDatabase;

public final class H_2 extends schema.SchemaMigration {
    public H_2() {
        super(18, 19);
    }

    @Override
    public final void migrate(SqlDatabase db) {
        db.execSql("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256");
    }
}
