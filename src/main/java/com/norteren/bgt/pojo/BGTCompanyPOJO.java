/*
 * Parses company records from several reply shapes and fills each one through the shared step
 * fillCompany. parse(String) takes a bare JSON array, while parseForUserInfo, parseSearchResult
 * and the detail parse first require "code" to be "success" and then read from a different path
 * under "data". The detail parse also attaches the company's comments via
 * BGTCommentPOJO.parseCommentList and its topics via BGTEventItemPOJO.parseForCompany. Picture
 * paths are named by the MD5 of the company name.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTCompanyPOJO extends IDPOJO implements IUserInfoType {

    /**
     * String fields start empty so that fields fillCompany leaves unset, such as address or level,
     * read as "" rather than null.
     */
    public String mName = "";
    public String mPicURL = "";
    public String mDescription = "";
    public String mLevel = "";
    public String mAddress = "";

    public String mPhone = "";
    public String mWeb = "";

    public long mTopicCount;

    public int mFocusMedia;
    public int mFocusPeople;
    public int mTemperature;

    public ArrayList mlistComment;
    public ArrayList mlistEvent;

    /**
     * Returns the fixed tag 3 for the IUserInfoType contract.
     */
    @Override
    public int getType() {
        return 3;
    }

    public String getPicPath() {
        return FileStore.getPicDir() + AppUtils.md5(mName);
    }

    public static List parse(String result) throws JSONException {
        return result != null ? parse(new JSONArray(result)) : null;
    }

    /**
     * companyId, name, description, logoUrl, webSite and telephone are required and throw when
     * absent; heat, address and level are optional and keep their defaults. topicCount is read
     * twice and the later getInt read decides, falling back to 0, so a reply with "topicCount": 12
     * gives 12 and one without it gives 0.
     */
    private static void fillCompany(JSONObject j, BGTCompanyPOJO p) throws JSONException {
        p.mId = j.getString("companyId");// 公司id
        try {
            p.mTopicCount = j.getLong("topicCount");
        } catch (Exception e) {
        }
        try {
            p.mTemperature = j.getInt("heat");
        } catch (Exception e) {
        }
        p.mName = j.getString("name"); // 公司名
        p.mDescription = j.getString("description"); // 公司介绍
        try {
            p.mAddress = j.getString("address"); // 公司地址
        } catch (JSONException e) {
        }
        try {
            p.mLevel = j.getString("level"); // 公司等级
        } catch (JSONException e) {
        }
        p.mPicURL = j.getString("logoUrl"); // 公司Logo图片
        p.mWeb = j.getString("webSite");
        p.mPhone = j.getString("telephone");
        p.mWeb = j.getString("webSite");
        // A JSON null read through getString comes back as the text "null", which is turned into
        // an empty string here and for the phone below.
        if (p.mWeb.equals("null"))
            p.mWeb = "";

        p.mPhone = j.getString("telephone");
        if (p.mPhone.equals("null"))
            p.mPhone = "";

        try {
            p.mTopicCount = j.getInt("topicCount");
        } catch (Exception e) {
            p.mTopicCount = 0;
        }

    }

    public static List parseForUserInfo(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        if (!json.has("code") || !json.getString("code").equals("success"))
            return null;
        else {
            ArrayList list = new ArrayList();
            JSONArray array = json.getJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    BGTCompanyPOJO p = new BGTCompanyPOJO();
                    fillCompany(array.getJSONObject(i), p);
                    list.add(p);
                }
            }
            return list;
        }
    }

    public static List parse(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BGTCompanyPOJO p = new BGTCompanyPOJO();
                fillCompany(array.getJSONObject(i), p);
                list.add(p);
            }
        }
        return list;
    }

    public static BGTCompanyPOJO parse(String result, BGTCompanyPOJO pojo) throws JSONException {
        if (result == null)
            return null;

        BGTCompanyPOJO p = pojo;
        if (p == null)
            p = new BGTCompanyPOJO();

        JSONObject json = new JSONObject(result);
        // When the envelope check fails, the given or new object is returned unfilled rather than
        // null.
        if (!json.has("code") || !json.getString("code").equals("success"))
            return p;
        else {
            try {
                // A failure reading the nested company object is only printed, so the comment and
                // topic lists are still parsed, and those two reads do throw if their arrays are
                // missing.
                fillCompany(json.getJSONObject("data").getJSONObject("company").getJSONObject("company"), p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            p.mlistComment = BGTCommentPOJO.parseCommentList(json.getJSONObject("data").getJSONArray("comment"));

            p.mlistEvent = BGTEventItemPOJO.parseForCompany(json.getJSONObject("data").getJSONArray("topic"));
        }
        return p;
    }

    public static List parseSearchResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        if (!json.has("code") || !json.getString("code").equals("success"))
            return null;
        else {
            JSONArray array = json.getJSONObject("data").getJSONObject("company").getJSONArray("companies");
            ArrayList list = new ArrayList();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    BGTCompanyPOJO p = new BGTCompanyPOJO();
                    fillCompany(array.getJSONObject(i), p);
                    list.add(p);
                }
            }
            return list;
        }
    }
}
