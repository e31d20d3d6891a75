package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import functions.ResultCallback;

/** Helpers of the media lists: a cursor's column by name, a file's name, a date for display. */
public final class f_2 {
    private f_2() {
    }

    /** The last segment of a path: "/DCIM/a.jpg" gives "a.jpg". */
    public static String B(String path) {
        return new File(path).getName();
    }

    /** A time in milliseconds as a date in the phone's format, or null for none. */
    public static String t(long millis) {
        if (millis <= 0) {
            return null;
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }

    /** The named column as a long; 0 when the cursor has no such column or it is empty. */
    public static long E(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    /** The named column as a string; null when the cursor has no such column or it is empty. */
    public static String L(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** The named column as an int; 0 when the cursor has no such column or it is empty. */
    public static int D(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    /** Queries a content provider and hands each row, in order, to onRow. */
    public static void a0(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, ResultCallback onRow) {
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    onRow.invoke(cursor);
                }
            }
        }
    }

    /** The subscription plan of the product details, or null when it has none. */
    public static com.norvanex.billing.model.SubscriptionProduct b(com.android.billingclient.api.ProductDetails details) {
        return com.norvanex.billing.model.SubscriptionProduct.from(details);
    }

    /** The colour resource with this name, or 0 when there is none. */
    public static int y(android.content.Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color", context.getPackageName());
    }
}
