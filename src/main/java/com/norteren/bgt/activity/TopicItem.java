package com.norteren.bgt.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 话题条目**/
final class TopicItem {
    /**外部类对象**/
    final SuggestData owner;
    
    /**  媒体热度 **/
    int mediaAttention;

    /**  公众热度  **/
    int publicAttention;

    /**  事件词  **/
    String word;

    /**  事件id **/
    String topicId;

    /** 类型 **/
    int type;

    /**  相关公司ids **/
    String[] companyIds;

    /**  url **/
    String url;

    /**
     * 构造方法
     **/
    TopicItem(SuggestData suggestData) {
        this.owner = suggestData;
    }

    /**
     * 话题解析
     **/
    public final void parseTopic(JSONObject json) throws JSONException {
        // The three numbers are optional and each stays 0 when missing; the fields after them are
        // required and throw to the caller.
        try {
            this.mediaAttention = json.optInt("mediaAttention");
            this.publicAttention = json.optInt("publicAttention");
            this.type = json.getInt("type");
        } catch (JSONException e) {
        }
        this.topicId = json.getString("topicId");
        this.word = json.getString("word");
        this.url = json.getString("url");
        JSONArray companies = json.getJSONArray("companies");
        // companyIds has exactly the length of the JSON array, so it is empty rather than null for
        // an empty list.
        this.companyIds = new String[companies.length()];
        for (int i = 0; i < companies.length(); i++) {
            companyIds[i] = companies.getString(i);
        }
    }
}
