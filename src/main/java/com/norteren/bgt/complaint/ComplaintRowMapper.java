/*
 * Rebuilds a TouSuPOJO from the current row of a toushu cursor, column by column.
 */
package com.norteren.bgt.complaint;

import android.database.Cursor;

import com.norteren.bgt.pojo.TouSuPOJO;

import java.util.Arrays;

final class ComplaintRowMapper implements RowMapper {

	@Override
	public final Object map(Cursor c) {
		return toPojo(c);
	}
	
	private static TouSuPOJO toPojo(Cursor c) {
		TouSuPOJO tousu = new TouSuPOJO();
		tousu.mContent = CursorUtil.getString("mContent", c);
		tousu.mTitle = CursorUtil.getString("mTitle", c);
		tousu.mIndustryId = CursorUtil.getString("mIndustryId", c);
		tousu.mCompany = CursorUtil.getString("mCompany", c);
		tousu.mProduct = CursorUtil.getString("mProduct", c);
		tousu.mArea = CursorUtil.getString("mArea", c);
		tousu.mContent = CursorUtil.getString("mContent", c);
		tousu.mTimestamp = c.getLong(c.getColumnIndex("mTimestamp"));
		tousu.mContact = CursorUtil.getString("mContact", c);
		String picList = CursorUtil.getString("mPicList", c);
		if (picList != null) {
			try {
				// Splits the newline-joined picture names written by save. Arrays.asList gives a
				// fixed-size list, and a null column leaves mPicList unset.
				tousu.mPicList = Arrays.asList(picList.split("\n"));
			} catch (Exception e) {}
		}
		// The stored type text is handed to buildType instead of being assigned directly.
		tousu.buildType(CursorUtil.getString("mType", c));
		return tousu;
	}
}
