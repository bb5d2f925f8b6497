package com.norteren.bgt.pojo;

import com.norteren.bgt.util.Pair2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A complaint as the form fills it and the queue stores it.
 */
public class TouSuPOJO implements Serializable {
	public String mTitle;
	public String mIndustryId;
	public String mCompany;
	public String mProduct;
	// "provinceId\ncityId"
	public String mArea;
	public String mContent;
	public String mContact;
	// first: the problem id, second: its label
	public Pair2 mType;
	public List<String> mPicList = new ArrayList();
	// 0 while new; the queue's key once saved
	public long mTimestamp;
	public int mCurStep;

	/**
	 * The problem id, as sent in "problems" and stored in the queue.
	 */
	public String typeString() {
		// String.valueOf turns a non-String first into its text.
		return mType == null ? null : String.valueOf(mType.first);
	}

	public void buildType(String type) {
		// The label stays null, since only the id is known when the type is rebuilt from a string.
		mType = type == null ? null : new Pair2(type, null);
	}

	/**
	 * The retry thread drops a queued complaint that lacks a field the upload needs.
	 */
	public boolean validate() {
		// mArea, mType and mPicList are not checked.
		return mTitle != null && mContent != null && mCompany != null && mProduct != null && mIndustryId != null && mContact != null;
	}
}
