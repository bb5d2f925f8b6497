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

	/**
	 * Returns null only for empty input; a missing "code" or a non-success code gives an empty
	 * object with mId still null.
	 */
	public static BGTEventDetailPOJO parse(String strJson) throws JSONException {
		BGTEventDetailPOJO EventDetail = null;
		if (!TextUtils.isEmpty(strJson)) {
			EventDetail = new BGTEventDetailPOJO();
			JSONObject json = new JSONObject(strJson);

			String code;
			if (json.has("code"))
				code = json.getString("code");
			else
				return EventDetail;
			if (code.equals("success")) {
				JSONObject data = json.getJSONObject("data");

				JSONObject detail = data.getJSONObject("detail");

				EventDetail.mId = detail.getString("topicId");
				EventDetail.mTitle = detail.getString("title");
				EventDetail.mSummary = detail.getString("summary");
				EventDetail.mPicURL = detail.getString("image");
				// A missing or non-numeric "attention" is read as 0 instead of failing the whole
				// parse.
				try {
					EventDetail.mTemperature = detail.getInt("attention");
				} catch (Exception e) {
					EventDetail.mTemperature = 0;
				}
				// ///////////////company/////////////////
				List company;
				// "company" and "traceelement" are required arrays, and either one being absent
				// throws JSONException.
				company = BGTCompanyPOJO.parse(data.getJSONArray("company"));
				if (company != null)
					EventDetail.mListCompany.addAll(company);

				// ///////////////news////////////////////
				ArrayList news = (ArrayList) BGTNewsPOJO.parse(data.getJSONArray("traceelement"));
				if (news != null)
					EventDetail.mListNews.addAll(news);
			}

		}
		return EventDetail;
	}

}
