package schema;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Spec of a Room auto-migration.
 */
public interface MigrationSpec extends AutoMigrationSpec {
}
