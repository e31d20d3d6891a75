/*
 * Room database base class that gives one AttachmentDao through deviceDao; INSTANCE is volatile,
 * so a value stored by one thread is seen by all threads.
 */
package ac.universal.tv.remote.database;

import androidx.room.RoomDatabase;

import dao.AttachmentDao;
import dao.DatabaseCompanion;

public abstract class AppDatabase extends RoomDatabase {

    public static final DatabaseCompanion companion = new DatabaseCompanion(null);
    public static volatile AppDatabase INSTANCE;

    public abstract AttachmentDao deviceDao();
}
