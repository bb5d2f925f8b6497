/*
 * Parses a province list whose entries hold their cities, and finds a province or city by id in
 * the list loaded from FileStore under CITY_KEY. Each parsed province always gets a non-empty city
 * list, because a province with no children gets itself as its only city.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.Logger;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTLocationPOJO extends IDPOJO {
	public String mName = "";

	public ArrayList mListCity;

	public static ArrayList parse(String strJson) {
		// Input rejected by AppUtils.isEmptyString, a missing code, a code other than "success"
		// and any JSONException all give null, never an empty list.
		if (AppUtils.isEmptyString(strJson)) {
			return null;
		}

		ArrayList listLocation;

		try {
			JSONObject json = new JSONObject(strJson);
			String code;
			if (json.has("code"))
				code = json.getString("code");
			else
				return null;
			if (code.equals("success")) {
				listLocation = new ArrayList();
				JSONArray arrayPojo = json.getJSONArray("data");

				for (int i = 0; i < arrayPojo.length(); i++) {
					BGTLocationPOJO pojo = new BGTLocationPOJO();
					pojo.mId = arrayPojo.getJSONObject(i).getString("id");
					pojo.mName = arrayPojo.getJSONObject(i).getString("name");

					JSONArray listCity = arrayPojo.getJSONObject(i)
							.getJSONArray("children");

					if (pojo.mListCity == null)
						pojo.mListCity = new ArrayList();
					for (int j = 0; j < listCity.length(); j++) {
						BGTLocationPOJO sub_pojo = new BGTLocationPOJO();
						sub_pojo.mName = listCity.getJSONObject(j).getString(
								"name");
						sub_pojo.mId = listCity.getJSONObject(j).getString("id");
						pojo.mListCity.add(sub_pojo);
					}
					// for municipalities which don't have second level cities
					if (pojo.mListCity.size() == 0) {
						BGTLocationPOJO sub_pojo = new BGTLocationPOJO();
						sub_pojo.mId = pojo.mId;
						sub_pojo.mName = pojo.mName;
						pojo.mListCity.add(sub_pojo);
					}

					listLocation.add(pojo);
				}

			} else
				return null;
			return listLocation;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * isProvince picks the level searched: true compares only province ids, and false compares
	 * only the ids in each province's city list. The first match is returned.
	 */
	public static BGTLocationPOJO findById(boolean isProvince, String strId) {
		// search result can be province or city
		if (strId == null)
			return null;

		ArrayList listProvince = (ArrayList) FileStore.loadObject(
				FileStore.CITY_KEY, ArrayList.class);

		if (listProvince != null) {
			Iterator<BGTLocationPOJO> iterProvince = listProvince.iterator();
			while (iterProvince.hasNext()) {
				BGTLocationPOJO pojoProvince = iterProvince.next();
				if (isProvince) {
					if (strId.equals(pojoProvince.mId))
						return pojoProvince;
				} else {
					if (pojoProvince.mListCity == null)
						continue;

					Iterator<BGTLocationPOJO> iterCity = pojoProvince.mListCity
							.iterator();
					while (iterCity.hasNext()) {
						BGTLocationPOJO pojoCity = iterCity.next();
						if (strId.equals(pojoCity.mId))
							return pojoCity;
					}
				}
			}
			// The warning is logged only when the stored list loaded but held no match; a missing
			// list returns null silently.
			Logger.warn("location not found: " + isProvince + "  " + strId);
		}

		return null;
	}

}
