package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.DateFormat;
import java.util.Date;

import functions.ResultCallback;

/**
 * Cursor helpers of the media queries: a query that hands each row to a callback, and column reads
 * by name.
 */
public final class f_2 {
    private f_2() {
    }

    /** Runs the query and hands the cursor, moved to each row in turn, to mapper. */
    public static void a0(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, ResultCallback mapper) {
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                mapper.invoke(cursor);
            }
        } finally {
            cursor.close();
        }
    }

    public static int D(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long E(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String L(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The date of a time in milliseconds, in the default locale. */
    public static String t(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }
}
