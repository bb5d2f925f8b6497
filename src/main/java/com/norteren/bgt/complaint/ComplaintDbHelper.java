/*
 * Opens the complaint database and, on first use, creates the toushu table with mTimestamp as its
 * primary key.
 */
package com.norteren.bgt.complaint;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norteren.bgt.Logger;

final class ComplaintDbHelper extends SQLiteOpenHelper {
	
	private static final int DB_VERSION = 2;
	private String dbName;
	private SQLiteDatabase database;

	public ComplaintDbHelper(Context context, String dbName) {
		super(context, dbName, null, DB_VERSION);
		this.dbName = dbName;
		// The writable database is opened once here and reused by every later getDatabase call.
		this.database = getWritableDatabase();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists toushu(mTitle text, mIndustryId text, mType text," +
						" mCompany text,mContact text,mProduct text,mArea text,mContent text,mPicList text,"
						+ "mTimestamp int not null primary key)";
		db.execSQL(sql);
	}
	
	public final SQLiteDatabase getDatabase() {
		return database;
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This only logs, so the existing table and its rows stay as they are on a version change.
        Logger.debug(String.format("upgrade db %d -> %d", oldVersion, newVersion));
	}
}
