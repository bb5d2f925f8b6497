/*
 * Builds one topic detail from a JSON response. Title, summary, image and attention come from
 * data.detail, companies come from data.company via BGTCompanyPOJO, and timeline news comes from
 * data.traceelement via BGTNewsPOJO.
 */
package com.norteren.bgt.pojo;

import android.text.TextUtils;

import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BGTEventDetailPOJO extends IDPOJO {
	public String mTitle;
	public int mTemperature;
	public String mPicURL;
	public String mSummary;
	public ArrayList mListCompany = new ArrayList();
	public ArrayList mListComment = new ArrayList();
	public ArrayList mListNews = new ArrayList();

	// mId is used as the file name
	public String getPicPath() {
		return FileStore.getPicDir() + mId;
	}

	public static BGTEventDetailPOJO parse(String strJson) throws JSONException {
		BGTEventDetailPOJO eventDetail = null;
		// An empty input yields null, but a response without code, or with a code other than
		// "success", yields an object holding only its initialised empty lists.
		if (!TextUtils.isEmpty(strJson)) {
			eventDetail = new BGTEventDetailPOJO();
			JSONObject json = new JSONObject(strJson);

			String code;
			if (json.has("code"))
				code = json.getString("code");
			else
				return eventDetail;
			if (code.equals("success")) {
				JSONObject data = json.getJSONObject("data");

				JSONObject detail = data.getJSONObject("detail");

				eventDetail.mId = detail.getString("topicId");
				eventDetail.mTitle = detail.getString("title");
				eventDetail.mSummary = detail.getString("summary");
				eventDetail.mPicURL = detail.getString("image");
				try {
					// A missing or non-integer attention value is recorded as 0 instead of failing
					// the parse.
					eventDetail.mTemperature = detail.getInt("attention");
				} catch (Exception e) {
					eventDetail.mTemperature = 0;
				}
				// ///////////////company/////////////////
				List company;
				company = BGTCompanyPOJO.parse(data.getJSONArray("company"));
				if (company != null)
					eventDetail.mListCompany.addAll(company);

				// ///////////////news////////////////////
				ArrayList news = (ArrayList) BGTNewsPOJO.parse(data.getJSONArray("traceelement"));
				if (news != null)
					eventDetail.mListNews.addAll(news);
			}

		}
		return eventDetail;
	}

}
