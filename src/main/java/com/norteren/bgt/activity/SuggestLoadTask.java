/*
 * Loads search suggestions for one keyword into the search page's SuggestData. runBack requests
 * the sug API with the keyword URL-encoded and keeps the raw response; runFront parses it as JSON
 * and, when code is "success", replaces the words, topics and companies lists with at most five
 * entries each, then tells the adapter to refresh. runFront needs runBack to have set result
 * first.
 */
package com.norteren.bgt.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联想建议加载Task
 */
final class SuggestLoadTask implements BackgroundTask {

    /** 请求结果 **/
    String result;

    /** 搜索key **/
    final String keyword;

    /** 搜索页面 **/
    final PageViewSearch searchPage;

    /**
     * 构造方法
     **/
    SuggestLoadTask(PageViewSearch page, String keyword) {
        this.searchPage = page;
        this.keyword = keyword;
    }

    @Override
    public final void runFront() {
        // A null result returns without changes; an empty string skips parsing but still notifies
        // the adapter.
        if (result != null) {
            try {
                SuggestData suggestData = searchPage.suggestData;
                String jsonStr = result;
                if (!TextUtils.isEmpty(jsonStr)) {
                    // Malformed JSON or a missing data object or array throws to the outer catch,
                    // which skips notifyDataSetChanged; lists cleared or filled before the failure
                    // keep that state.
                    JSONObject object = new JSONObject(jsonStr);
                    // 检查返回状态
                    if (object.has("code") && object.getString("code").equals("success")) {
                        // 普通联想词
                        JSONArray normals = object.getJSONObject("data").getJSONArray(
                                "normal");
                        // Each list is cleared right before its array is read, so a response
                        // replaces the previous results.
                        suggestData.historyWords.clear();
                        for (int i = 0; i < normals.length(); i++) {
                            // Only the first five entries of each array are kept: 8 words keep
                            // indices 0-4, and the loop passes over the rest.
                            if (i < 5) {
                                String item = normals.getString(i);
                                suggestData.historyWords.add(item);
                            }
                        }

                        // 事件搜索结果
                        JSONArray topics = object.getJSONObject("data").getJSONArray(
                                "topics");
                        suggestData.topics.clear();
                        for (int j = 0; j < topics.length(); j++) {
                            if (j < 5) {
                                JSONObject item = topics.getJSONObject(j);
                                TopicItem topicItem = new TopicItem(suggestData);
                                // A topic that fails parseTopic is logged and left out; the others
                                // are still added.
                                try {
                                    topicItem.parseTopic(item);
                                    suggestData.topics.add(topicItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // 公司搜索结果
                        JSONArray companies = object.getJSONObject("data").getJSONArray(
                                "companies");
                        suggestData.companies.clear();
                        for (int m = 0; m < companies.length(); m++) {
                            if (m < 5) {
                                JSONObject item = companies.getJSONObject(m);
                                CompanyItem companyItem = new CompanyItem(suggestData);
                                try {
                                    // The four numbers are read in order; the first missing one
                                    // stops the rest, which stay 0, but the company is still kept.
                                    companyItem.mediaAttention = item
                                            .getInt("mediaAttention");
                                    companyItem.publicAttention = item
                                            .getInt("publicAttention");
                                    companyItem.type = item.getInt("type");
                                    companyItem.eventNum = item.getInt("eventNum");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // id, word and url are required, so the company is not added if
                                // any is missing; logo is optional and stays null, and
                                // SuggestAdapter then passes null as the url to BitmapUtils.
                                try {
                                    companyItem.id = item.getString("id");
                                    companyItem.word = item.getString("word");
                                    companyItem.url = item.getString("url");
                                    // Logo可能不存在
                                    if (item.has("logo")) {
                                        companyItem.logo = item.getString("logo");
                                    }
                                    suggestData.companies.add(companyItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Runs for empty and non-success responses too, redrawing with the lists as they
                // are.
                searchPage.suggestAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void runBack() {
        // The keyword goes into the query string URL-encoded (UTF-8), so spaces and CJK survive.
        String url = "http://bgt.norteren.com/api/sug?q=%q%".replace("%q%", Uri.encode(keyword));
        try {
            // On IOException result keeps its earlier value, null for a fresh task.
            result = HttpDownloader.getText(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
