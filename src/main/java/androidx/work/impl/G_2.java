/*
 * Schema migration from version 17 to 18. It adds two non-null INTEGER columns to WorkSpec:
 * next_schedule_time_override, which defaults to Long.MAX_VALUE, and its generation, which
 * defaults to 0.
 */
package androidx.work.impl;

import database.SqlDatabase;

public final class G_2 extends schema.SchemaMigration {
    public G_2() {
        super(17, 18);
    }

    @Override
    public final void migrate(SqlDatabase db) {
        db.execSql("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807");
        db.execSql("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0");
    }
}
