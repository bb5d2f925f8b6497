package com.norteren.bgt.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place on the local map with the number of events there; mId is the locationId the place's
 * events are asked for with.
 */
public class LocationEventPOJO extends IDPOJO {
	public String mName;
	/** latitude and longitude in millionths of a degree, as GeoPoint takes them */
	public int mLat;
	public int mLng;
	public int mCount;

	/**
	 * Reads the /api/nearbyTopicCount reply (poix is the longitude, poiy the latitude); returns
	 * null for null input and an empty list for a missing or non-success code.
	 */
	public static List parse(String strJson) throws JSONException {
		if (strJson == null)
			return null;
		ArrayList list = new ArrayList();
		JSONObject json = new JSONObject(strJson);
		// Only the code is read when it is not "success".
		if (!"success".equals(json.optString("code")))
			return list;
		// With success, a missing data array or field throws JSONException.
		JSONArray array = json.getJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject oj = array.getJSONObject(i);
			LocationEventPOJO pojo = new LocationEventPOJO();
			pojo.mId = oj.getString("id");
			pojo.mName = oj.getString("name");
			// E.g. a poix of 116.5 becomes 116500000; the cast drops any fraction.
			pojo.mLng = (int) (oj.getDouble("poix") * 1E6);
			pojo.mLat = (int) (oj.getDouble("poiy") * 1E6);
			pojo.mCount = oj.getInt("count");
			list.add(pojo);
		}
		return list;
	}
}
