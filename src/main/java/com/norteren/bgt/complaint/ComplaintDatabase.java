/*
 * Wraps an open SQLiteDatabase with writes that retry on disk I/O errors and with queries that map
 * each cursor row through a RowMapper. Other failures are swallowed instead of thrown.
 */
package com.norteren.bgt.complaint;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class ComplaintDatabase {
	
    private SQLiteDatabase db;

	public ComplaintDatabase(SQLiteDatabase database) {
		this.db = database;
	}

	public final List queryList(String sql, RowMapper mapper) {
		List list = runQuery(sql, new CursorListReader(mapper));
		// runQuery yields null when the query throws, and callers get an empty list instead.
		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}

	public final Object queryFirst(String sql, RowMapper mapper) {
		List list = runQuery(sql, new CursorListReader(mapper, 1));
		// The reader pads the list to one element, so when no row matches this returns null rather
		// than failing on an index.
		return (list == null) ? null : list.get(0);
	}

	public final void execSql(String sql, String[] args) {
        int tryCount = 0;
        do {
            try {
                db.execSQL(sql, args);
                break;
            } catch (Exception ex) {
                // 磁盘IO错误时最多重试5次
                if (tryCount < 5 && ex instanceof SQLiteDiskIOException) {
                    SystemClock.sleep(100);
                    tryCount++;
                    continue;
                } else {
                    break;
                }
            }
        } while (true);
	}

	public final void execSql(String sql) {
        int tryCount = 0;
        do {
            try {
                db.execSQL(sql);
                break;
            } catch (Exception ex) {
                // 磁盘IO错误时最多重试5次
                if (tryCount < 5 && ex instanceof SQLiteDiskIOException) {
                    SystemClock.sleep(100);
                    tryCount++;
                    continue;
                } else {
                    break;
                }
            }
        } while (true);
	}

	/**
	 * Exceptions from the query or from the mapper are discarded and yield null, and the cursor is
	 * closed either way.
	 */
	private List runQuery(String sql, CursorListReader reader) {
		List result = null;
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			result = reader.readAll(c);
		} catch (Exception ex) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
}
