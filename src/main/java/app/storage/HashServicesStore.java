package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The services of remote devices stored by their services hash (table "hashservices": hash, and
 * the serialized service list), so a device announcing a known hash needs no service exchange.
 */
public final class HashServicesStore extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"hash", "services"};
    public final SQLiteDatabase database;

    public HashServicesStore(Context context) {
        super(context, "hashservices.db", null, 1);
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY, services BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void removeHash(String hash) {
        this.database.delete("hashservices", "hash=?", new String[]{hash});
    }
}
