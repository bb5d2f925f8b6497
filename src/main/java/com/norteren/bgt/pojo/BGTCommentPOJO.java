/*
 * Builds comment objects from JSON replies. Both parse methods check the "code" envelope, take the
 * object under "data", and pass a comment array to fillComment, which copies each field by key
 * into a new instance. parseCommentList is the shared loop that BGTCompanyPOJO also calls with the
 * array from a company reply. A reply that fails the envelope check gives null, while a null array
 * gives an empty list.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTCommentPOJO extends IDPOJO {

    public String mMessage;
    public String mPushTime;

    public String mUserSex;
    public String mUserLocation;
    public String mUserLogo;
    public String mUserUrl;

    public String mMooId;
    public String mTopicId;

    public String mName;

    public String mUrl;
    public String mSourceName;
    public String mSourceUrl;

    public int mSupport;

    /**
     * Builds the local picture path by appending the source name and the file name FileStore
     * derives from mUserUrl to the picture directory.
     */
    public String getPicPath() {
        return FileStore.getPicDir() + mSourceName + FileStore.getFileName(mUserUrl);
    }

    /**
     * Returns null when the code is missing or not "success"; picks the "hotWeibo" array instead
     * of "comment" when isHotWeibo is set.
     */
    public static List parse(String result, boolean isHotWeibo) throws JSONException {

        if (result == null)
            return null;

        List list = null;
        JSONObject json = new JSONObject(result);
        if (!json.has("code") || !json.getString("code").equals("success"))
            return null;
        else {
            json = json.getJSONObject("data");

            // If the array is missing under the chosen key, getJSONArray throws, so the
            // JSONException leaves this method and no empty list is returned.
            if (!isHotWeibo)
                list = BGTCommentPOJO.parseCommentList(json.getJSONArray("comment"));
            else
                list = BGTCommentPOJO.parseCommentList(json.getJSONArray("hotWeibo"));
        }
        return list;
    }

    /**
     * Every key is read with getString, so one missing key throws and aborts the whole list being
     * built; mSupport is not set here and stays 0.
     */
    private static void fillComment(JSONObject j, BGTCommentPOJO p) throws JSONException {
        p.mMooId = j.getString("mooId");
        p.mTopicId = j.getString("topicId");

        p.mPushTime = j.getString("pushTime");

        p.mSourceName = j.getString("sourceName"); // 用户来源
        p.mSourceUrl = j.getString("source");
        p.mUrl = j.getString("url"); // 评论Url

        p.mName = j.getString("userName");
        p.mUserSex = j.getString("userSex");

        p.mUserLocation = j.getString("userLocation");
        p.mUserLogo = j.getString("userLogo");
        p.mUserUrl = j.getString("userUrl");

        p.mMessage = j.getString("message");

    }

    static ArrayList parseCommentList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        if (array == null)
            return list;
        for (int i = 0; i < array.length(); i++) {
            BGTCommentPOJO p = new BGTCommentPOJO();
            fillComment(array.getJSONObject(i), p);

            list.add(p);
        }
        return list;
    }

    /**
     * Same as parse(result, false), except that it builds the list inline and returns an
     * ArrayList.
     */
    public static ArrayList parse(String result) throws JSONException {

        if (result == null)
            return null;

        ArrayList list = null;
        JSONObject json = new JSONObject(result);
        if (!json.has("code") || !json.getString("code").equals("success"))
            return null;
        else {
            list = new ArrayList();
            JSONArray array = json.getJSONObject("data").getJSONArray("comment");
            if (array == null)
                return list;
            for (int i = 0; i < array.length(); i++) {
                BGTCommentPOJO p = new BGTCommentPOJO();
                fillComment(array.getJSONObject(i), p);

                list.add(p);
            }
        }
        return list;
    }
}
