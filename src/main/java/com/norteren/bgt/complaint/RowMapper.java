/*
 * Maps the current cursor row to one object; callers move the cursor.
 */
package com.norteren.bgt.complaint;

import android.database.Cursor;

public interface RowMapper {

    Object map(Cursor c);
}
