/*
 * Reads a named column of the current row as a string.
 */
package com.norteren.bgt.complaint;

import android.database.Cursor;

public final class CursorUtil {

    public static String getString(String columnName, Cursor c) {
        return c.getString(c.getColumnIndex(columnName));
    }
}
