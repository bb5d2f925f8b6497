/*
 * Turns server JSON responses into lists of BGTDongTaiPOJO entries, each filled field by field by
 * the private fillFromJson helper. parse reads entries from data.exposure, and parseForUserInfo
 * reads them straight from the data array. Both return null for an empty string or for a code
 * other than "success".
 */
package com.norteren.bgt.pojo;

import android.text.TextUtils;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态数据类
 */

public class BGTDongTaiPOJO extends IDPOJO implements IUserInfoType {
	public String mTitle;
	public String mUid;
	public String mContent;
	public String mUserName;
	public long mTimestamp;

	public BaoGuangStatus mStatus;

	public String mCompanyName;
	public String mUserLogoURL;

	public String mProductName;

	public String mProvId;
	public String mCityId;
	public String mIndustryId;

	/**
	 * Returns null when "imgs" is absent or JSON null, and otherwise returns every element as a
	 * string, so an empty array yields an empty list rather than null.
	 */
	public static List parseDetail(JSONObject json) throws JSONException {
		List listURL = null;
		if (!json.isNull("imgs")) {
			listURL = new LinkedList();
			JSONArray image_array = json.getJSONArray("imgs");
			for (int i = 0; i < image_array.length(); i++) {
				listURL.add(image_array.getString(i));
			}
		}

		return listURL;
	}

	public String getUserLogoPath() {
		// The file name is the md5 of the logo URL, so the same URL always maps to the same path
		// under the picture directory.
		return FileStore.getPicDir() + AppUtils.md5(mUserLogoURL);
	}

	@Override
	public int getType() {
		// 动态列表 类型为0
		return 0;
	}

	private static void fillFromJson(JSONObject json, BGTDongTaiPOJO pojo)
			throws JSONException {
		// id, realTime and status use the throwing getters, so an item missing any of them aborts
		// the whole parse with JSONException; the other fields fall back to empty strings through
		// optString.
		pojo.mId = json.getString("id");

		pojo.mUid = json.optString("uid");
		pojo.mContent = json.optString("content");
		pojo.mUserName = json.optString("nickname");
		// convert to milliseconds
		pojo.mTimestamp = json.getLong("realTime") * 1000L;

		// The status number indexes the enum's declaration order, which equals each constant's
		// value; a number outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		pojo.mStatus = BaoGuangStatus.values()[json.getInt("status")];

		pojo.mTitle = json.optString("title");
		pojo.mCompanyName = json.optString("company");
		pojo.mUserLogoURL = json.optString("userLogo");

		pojo.mProductName = json.optString("product");

		pojo.mProvId = json.optString("provinceId");
		pojo.mCityId = json.optString("cityId");
		pojo.mIndustryId = json.optString("industryId");
	}

	public static List parseForUserInfo(String strJson) throws JSONException {
		List listDongTai = null;
		if (!TextUtils.isEmpty(strJson)) {
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			if ("success".equals(code)) {
				JSONArray status_array = json.getJSONArray("data");

				listDongTai = new LinkedList();
				for (int i = 0; i < status_array.length(); i++) {
					JSONObject item = status_array.getJSONObject(i);
					BGTDongTaiPOJO pojo = new BGTDongTaiPOJO();
					fillFromJson(item, pojo);
					listDongTai.add(pojo);
				}
			}
		}
		return listDongTai;
	}

	public static List parse(String strJson) throws JSONException {
		List listDongTai = null;
		if (!TextUtils.isEmpty(strJson)) {
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			if ("success".equals(code)) {
				JSONObject data = json.getJSONObject("data");

				// A present but null exposure leaves the result null rather than an empty list.
				if (!data.isNull("exposure")) {
					JSONArray status_array = data.getJSONArray("exposure");

					listDongTai = new LinkedList();
					for (int i = 0; i < status_array.length(); i++) {
						JSONObject item = status_array.getJSONObject(i);
						BGTDongTaiPOJO pojo = new BGTDongTaiPOJO();
						fillFromJson(item, pojo);
						listDongTai.add(pojo);
					}
				}
			}
		}
		return listDongTai;
	}
}
