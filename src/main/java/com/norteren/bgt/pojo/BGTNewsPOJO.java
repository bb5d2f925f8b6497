/*
 * Builds news timeline entries from a JSON array. The array is either given directly, parsed from
 * a raw array string, or taken from the data field of a success response.
 */
package com.norteren.bgt.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTNewsPOJO extends IDPOJO implements IUserInfoType {
	public String mTitle;
	public String mSource;
	public String mTime;
	public long mDate;
	public String mSummary;

	@Override
	public int getType() {
		// 热点事件详情 时间线 类型为2
		return 2;
	}

	/**
	 * Returns null for null input, a missing code or a code other than "success".
	 */
	public static List parseForUserInfo(String strJson) throws JSONException {
		if (strJson != null) {
			JSONObject json = new JSONObject(strJson);
			String code;
			if (json.has("code"))
				code = json.getString("code");
			else
				return null;
			if (code.equals("success")) {
				JSONArray arrayNewsInfo = json.getJSONArray("data");
				return parse(arrayNewsInfo);
			}
		}
		return null;
	}

	public static List parse(String strJson) throws JSONException {
		if (strJson == null)
			return null;

		JSONArray arrayNewsInfo = new JSONArray(strJson);
		return parse(arrayNewsInfo);
	}

	public static List parse(JSONArray arrayNewsInfo) throws JSONException {
		ArrayList listNews = new ArrayList();
		for (int i = 0; i < arrayNewsInfo.length(); i++) {
			BGTNewsPOJO pojo = new BGTNewsPOJO();
			JSONObject oj = arrayNewsInfo.getJSONObject(i);
			// docid and time are required; a missing one throws and stops the whole list.
			pojo.mId = oj.getString("docid");
			pojo.mTime = oj.getString("time");
			try {
				pojo.mDate = oj.getLong("realTime") * 1000L;
			} catch (Exception e) {
				// fall back to the current time when realTime is missing
				pojo.mDate = System.currentTimeMillis();
			}

			// Items carry title, source and summary either in a nested news object or at the top
			// level. The nested form uses throwing getters, and the flat form defaults to empty
			// strings.
			if (!oj.isNull("news")) {
				JSONObject news = oj.getJSONObject("news");
				pojo.mTitle = news.getString("title");
				pojo.mSource = news.getString("source");
				pojo.mSummary = news.getString("summary");
				// A summary whose text is "null" is stored as empty.
				if (pojo.mSummary.equals("null"))
					pojo.mSummary = "";
			} else {
				pojo.mTitle = oj.optString("title");
				pojo.mSource = oj.optString("source");
				pojo.mSummary = oj.optString("summary");
				if (pojo.mSummary.equals("null"))
					pojo.mSummary = "";

			}
			listNews.add(pojo);
		}
		return listNews;
	}
}
