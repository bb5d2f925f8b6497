/*
 * Stores complaint records in the toushu table and reads them back newest first. All access goes
 * through the ComplaintDatabase built by setDatabase, which must be called before any other
 * method.
 */
package com.norteren.bgt.complaint;

import android.database.sqlite.SQLiteDatabase;

import com.norteren.bgt.pojo.TouSuPOJO;

import java.util.List;

final class ComplaintDao {
	
	private static RowMapper mapper = new ComplaintRowMapper();
	private ComplaintDatabase db;
	
	final void setDatabase(SQLiteDatabase database) {
		db = new ComplaintDatabase(database);
	}
	
	final void save(TouSuPOJO tousu) {
		if (tousu != null) {
			String picList = null;
			if (tousu.mPicList != null && tousu.mPicList.size() > 0) {
				StringBuffer sb = new StringBuffer();
				for (String pic : (List<String>) tousu.mPicList) {
					sb.append(pic).append('\n');
				}
				// Removes the trailing separator, so pictures a.jpg and b.jpg become a.jpg,
				// newline, b.jpg, which ComplaintRowMapper splits back apart.
				sb.deleteCharAt(sb.length() - 1);
				picList = sb.toString();
			}
			// mTimestamp is the primary key, so an unset value takes the current time, and INSERT
			// OR REPLACE overwrites any row with the same timestamp.
			if (tousu.mTimestamp == 0) {
				tousu.mTimestamp = System.currentTimeMillis();
			}
			String type = tousu.typeString();
			String sql = "INSERT OR REPLACE INTO toushu(mTitle,mIndustryId,mType,mCompany,mProduct,mArea,mContent,mPicList,mTimestamp,mContact)"
						+ " values(?,?,?,?,?,?,?,?,?,?)";
			String[] args = new String[10];
			args[0] = tousu.mTitle;
			args[1] = tousu.mIndustryId;
			args[2] = type;
			args[3] = tousu.mCompany;
			args[4] = tousu.mProduct;
			args[5] = tousu.mArea;
			args[6] = tousu.mContent;
			args[7] = picList;
			args[8] = String.valueOf(tousu.mTimestamp);
			args[9] = tousu.mContact;
			db.execSql(sql, args);;
		}
	}

	final void delete(TouSuPOJO tousu) {
		if (tousu != null) {
			// Rows are matched by timestamp alone, the table's key.
			String sql = "delete from toushu where mTimestamp='" + tousu.mTimestamp + "'";
			db.execSql(sql);
		}
	}

	final void clearAll() {
		db.execSql("delete from toushu");
	}

	final TouSuPOJO getLatest() {
		String sql = "select * from toushu order by mTimestamp desc limit 1";
		return (TouSuPOJO) db.queryFirst(sql, mapper);
	}

	final List getAll() {
		String sql = "select * from toushu order by mTimestamp desc";
		return db.queryList(sql, mapper);
	}
}
