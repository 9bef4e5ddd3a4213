/*
 * Each getter looks up the column index by name on every call and reads the row the cursor is on,
 * so the cursor must be positioned first.
 */
package util;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name.
 */
public final class CursorUtils {

    private CursorUtils() {}

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }
}
