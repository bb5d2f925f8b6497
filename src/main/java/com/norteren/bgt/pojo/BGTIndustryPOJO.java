/*
 * Parses the industry list together with each industry's problems, and parses a separate list of
 * problem names. findById looks industries up by id in the list loaded from FileStore under
 * INDUSTRY_KEY.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.Logger;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Pair2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTIndustryPOJO extends IDPOJO {
	public String mName;

	public List mListProblems = new ArrayList();

	public static ArrayList parse(String strJson) throws JSONException {
		ArrayList listIndustry;
		if (strJson == null)
			listIndustry = null;
		else {
			// Null input gives null, while a missing code or a code other than "success" gives an
			// empty list.
			listIndustry = new ArrayList();

			JSONObject json = new JSONObject(strJson);
			String code;
			if (json.has("code"))
				code = json.getString("code");
			else
				return listIndustry;
			if (code.equals("success")) {

				JSONArray arrayPojo = json.getJSONArray("data");

				for (int i = 0; i < arrayPojo.length(); i++) {
					BGTIndustryPOJO pojo = null;
					// Any failure inside one industry, such as a missing newProblems array, drops
					// only that industry, and the loop continues with the next.
					try {
						pojo = new BGTIndustryPOJO();
						pojo.mId = arrayPojo.getJSONObject(i).getString("id");
						pojo.mName = arrayPojo.getJSONObject(i).getString(
								"name");
						JSONArray array = arrayPojo.getJSONObject(i)
								.getJSONArray("newProblems");
						for (int j = 0; j < array.length(); j++) {
							JSONObject jsonObject = array.getJSONObject(j);
							int id = jsonObject.getInt("id");
							String name = jsonObject.getString("name");
							// Each problem is stored as a Pair2 of its integer id and its name.
							pojo.mListProblems.add(new Pair2(id, name));
						}

					} catch (Exception exception) {
						exception.printStackTrace();
						pojo = null;
					}
					if (pojo != null) {
						listIndustry.add(pojo);
					}
				}
			}
		}

		return listIndustry;
	}

	public static List parseProblem(String strJson) throws JSONException {
		List listProblems = null;
		if (strJson != null) {
			JSONObject json = new JSONObject(strJson);
			// This parser checks a status key rather than code, and returns null unless that key
			// equals "success".
			if (json.has("status") && json.getString("status").equals("success")) {
				listProblems = new LinkedList();

				JSONArray array = json.getJSONObject("data").getJSONArray("problems");

				for (int i = 0; i < array.length(); i++) {
					listProblems.add(array.getString(i));
				}
			}

		}

		return listProblems;
	}

	public static BGTIndustryPOJO findById(String industryId) {
		if (industryId == null)
			return null;

		ArrayList listIndustry = (ArrayList) FileStore.loadObject(
				FileStore.INDUSTRY_KEY, ArrayList.class);
		if (listIndustry != null) {
			// Iterating as BGTIndustryPOJO works only if the stored list holds such objects. A
			// null id returns null before anything is loaded.
			Iterator<BGTIndustryPOJO> iter = listIndustry.iterator();
			while (iter.hasNext()) {
				BGTIndustryPOJO pojo = iter.next();
				if (industryId.equals(pojo.mId))
					return pojo;
			}
			Logger.warn("industry not found: " + industryId);
		}

		return null;
	}

}
