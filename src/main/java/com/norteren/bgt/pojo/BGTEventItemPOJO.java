/*
 * Parses topic summaries from several response shapes into BGTEventItemPOJO lists, each item
 * filled by fillFromJson. parse reads data.topics and parseSearchResult reads data.topic.topics.
 * parseForUserInfo and parseForMap read the data array directly, and parseForCompany takes an
 * already extracted array. On a missing or non-success code, parseForUserInfo returns null, while
 * parse, parseSearchResult and parseForMap return an empty list and give null only for a null
 * string.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTEventItemPOJO extends IDPOJO implements IUserInfoType {
	public String mTitle;
	public int mTemperature;
	public int mCountOfComment;
	public String mPicURL;
	public long mBeginTime;
	public long mEndTime;
	public String mBeginDate;
	public String mEndDate;
	public String mContent;
	public String mSummary;

	// mId is used as the file name
	public String getPicPath() {
		return FileStore.getPicDir() + mId;
	}

	@Override
	public int getType() {
		// 热点事件列表 类型为1
		return 1;
	}

	private static void fillFromJson(JSONObject json, BGTEventItemPOJO pojo)
			throws JSONException {
		if (pojo == null)
			return;
		// topicId, title, summary and image are required, so any missing one throws JSONException
		// out of the caller's loop; the later fields are each wrapped so that absent values keep
		// their defaults.
		pojo.mId = json.getString("topicId");
		pojo.mTitle = json.getString("title");
		pojo.mSummary = json.getString("summary");
		pojo.mPicURL = json.getString("image");
		// Both reads share one try, so if heat fails, weekCommentCount stays 0 even when it is
		// present.
		try {
			pojo.mTemperature = json.getInt("heat");
			pojo.mCountOfComment = json.getInt("weekCommentCount");
		} catch (Exception e) {

		}
		try {
			// beginTime and endTime arrive in seconds; for example, 1500 becomes 1500000
			// milliseconds. The same values are also kept as raw strings just below.
			pojo.mBeginTime = json.getLong("beginTime") * 1000L;
			pojo.mEndTime = json.getLong("endTime") * 1000L;
		} catch (Exception e) {

		}
		// 此处统一使用Time为long型 但为兼容显示在非热点事件部分显示日期格式 此处构建一组String型的Date格式
		try {
			pojo.mBeginDate = json.getString("beginTime");
			pojo.mEndDate = json.getString("endTime");
		} catch (Exception e) {
		}

	}

	public static List parseForUserInfo(String strJson) throws JSONException {
		List listEventItem = null;
		// Only null is rejected here; an empty string reaches the JSONObject constructor and
		// throws JSONException.
		if (strJson != null) {
			JSONObject json = new JSONObject(strJson);
			String code;
			if (json.has("code"))
				code = json.getString("code");

			else
				return listEventItem;

			if (code.equals("success")) {
				listEventItem = new ArrayList();
				JSONArray arrayArrayItemInfo = json.getJSONArray("data");

				for (int i = 0; i < arrayArrayItemInfo.length(); i++) {
					BGTEventItemPOJO pojo = new BGTEventItemPOJO();
					JSONObject oj = arrayArrayItemInfo.getJSONObject(i);
					fillFromJson(oj, pojo);
					listEventItem.add(pojo);
				}

			}

		}
		return listEventItem;
	}

	public static List parse(String strJson) throws JSONException {
		ArrayList listEventItem;
		if (strJson == null)
			return null;
		else
			listEventItem = new ArrayList();

		JSONObject json = new JSONObject(strJson);
		String code;
		if (json.has("code"))
			code = json.getString("code");
		else
			return listEventItem;
		if (code.equals("success")) {

			JSONArray arrayArrayItemInfo = json.getJSONObject("data").getJSONArray("topics");

			for (int i = 0; i < arrayArrayItemInfo.length(); i++) {
				BGTEventItemPOJO pojo = new BGTEventItemPOJO();
				JSONObject oj = arrayArrayItemInfo.getJSONObject(i);
				fillFromJson(oj, pojo);
				listEventItem.add(pojo);
			}

		}

		return listEventItem;
	}

	public static ArrayList parseForCompany(JSONArray arrayArrayItemInfo)
			throws JSONException {
		// Unlike the string parsers, there is no code check, and every element of the array must
		// be a JSON object.
		ArrayList listEventItem = new ArrayList();
		for (int i = 0; i < arrayArrayItemInfo.length(); i++) {
			BGTEventItemPOJO pojo = new BGTEventItemPOJO();
			JSONObject oj = arrayArrayItemInfo.getJSONObject(i);
			fillFromJson(oj, pojo);
			listEventItem.add(pojo);
		}
		return listEventItem;
	}

	public static List parseSearchResult(String strJson) throws JSONException {
		ArrayList listEventItem;
		if (strJson == null)
			return null;
		else
			listEventItem = new ArrayList();

		JSONObject json = new JSONObject(strJson);
		String code;
		if (json.has("code"))
			code = json.getString("code");
		else
			return listEventItem;
		if (code.equals("success")) {

			JSONArray arrayArrayItemInfo = json.getJSONObject("data").getJSONObject("topic").getJSONArray("topics");

			for (int i = 0; i < arrayArrayItemInfo.length(); i++) {
				BGTEventItemPOJO pojo = new BGTEventItemPOJO();
				JSONObject oj = arrayArrayItemInfo.getJSONObject(i);
				fillFromJson(oj, pojo);
				listEventItem.add(pojo);
			}

		}
		return listEventItem;
	}

	public static List parseForMap(String strJson) throws JSONException {
		ArrayList listEventItem;
		if (strJson == null)
			return null;
		else
			listEventItem = new ArrayList();

		JSONObject json = new JSONObject(strJson);
		String code;
		if (json.has("code"))
			code = json.getString("code");
		else
			return listEventItem;
		if (code.equals("success")) {

			JSONArray arrayArrayItemInfo = json.getJSONArray("data");

			for (int i = 0; i < arrayArrayItemInfo.length(); i++) {
				BGTEventItemPOJO pojo = new BGTEventItemPOJO();
				JSONObject oj = arrayArrayItemInfo.getJSONObject(i);
				fillFromJson(oj, pojo);
				listEventItem.add(pojo);
			}

		}
		return listEventItem;
	}

}
