/*
 * Turns a JSON reply whose "code" is "success" into a list of picture entries, each with an id
 * taken from "type_id", a title and an image URL, and maps each image to a file in the temporary
 * directory.
 */
package com.norteren.bgt.pojo;

import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGTBigPicPOJO extends IDPOJO {

    public String mTitle;
    public String mPicURL;

    /**
     * Uses the URL text after its last "=" as the file name, so "a?img=b.jpg" becomes the tmp dir
     * plus "b.jpg"; with no "=", lastIndexOf gives -1 and the whole URL is used.
     */
    public String getPicPath() {
        return FileStore.getTmpDir() + mPicURL.substring(mPicURL.lastIndexOf("=") + 1);
    }

    public static ArrayList parse(String result) throws JSONException {
        if (result == null)
            return null;

        ArrayList list = new ArrayList();
        JSONObject json = new JSONObject(result);
        if (!json.has("code") || !json.getString("code").equals("success"))
            return list;
        JSONArray jArray = json.getJSONArray("data");
        for (int i = 0; i < jArray.length(); i++) {
            BGTBigPicPOJO pojo = new BGTBigPicPOJO();
            pojo.mId = jArray.getJSONObject(i).getString("type_id");
            pojo.mTitle = jArray.getJSONObject(i).getString("title");
            pojo.mPicURL = jArray.getJSONObject(i).getString("image");
            list.add(pojo);
        }
        return list;
    }
}
