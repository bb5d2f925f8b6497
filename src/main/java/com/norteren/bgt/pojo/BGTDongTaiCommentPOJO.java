/*
 * Converts a JSON array of comments into objects, scaling the seconds timestamp to milliseconds,
 * and names each avatar file by the MD5 of its logo URL.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTDongTaiCommentPOJO extends IDPOJO {

    public String mUserLogo;
    public String mContent;
    public String mUserName;
    public long mTimestamp;
    public String mTime;

    public String getPicPath() {
        return FileStore.getPicDir() + AppUtils.md5(mUserLogo);
    }

    public static List parse(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BGTDongTaiCommentPOJO p = new BGTDongTaiCommentPOJO();
                JSONObject jo = array.getJSONObject(i);
                p.mContent = jo.getString("content");
                // realTime is in seconds, so 1500 becomes 1500000 ms; content and realTime are
                // required and throw if absent, while the optString fields fall back to an empty
                // string.
                p.mTimestamp = jo.getLong("realTime") * 1000L;
                p.mUserLogo = jo.optString("userLogo");
                p.mTime = jo.optString("time");
                p.mUserName = jo.optString("nickname");
                list.add(p);
            }
        }
        return list;
    }
}
