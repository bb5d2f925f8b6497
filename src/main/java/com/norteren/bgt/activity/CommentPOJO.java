/*
 * Parses a message-list response into CommentPOJO objects, one for each entry of
 * data.comment.comments, keeping each entry's message, title, nickname and id.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.pojo.IDPOJO;
import com.norteren.bgt.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentPOJO extends IDPOJO
{

	public String content;
	public String nickname;
	public String title;

	private CommentPOJO()
	{
	}

	/**
	 * Returns null for null input. A response whose code field is not "success", or any entry that
	 * lacks one of the four fields, ends in a JSONException rather than a partial list.
	 */
	public static List parseComments(String s)
		throws JSONException
	{
		List list = null;
		if (s != null)
		{
			JSONObject jsonobject = new JSONObject(s);
			AppUtils.parseResultCode(s);
			if (!"success".equals(jsonobject.optString("code")))
			{
				throw new JSONException("");
			}
			JSONArray comments = jsonobject.getJSONObject("data").getJSONObject("comment").getJSONArray("comments");
			list = new LinkedList();
			for (int i = 0; i < comments.length(); i++)
			{
				JSONObject item = comments.getJSONObject(i);
				CommentPOJO commentpojo = new CommentPOJO();
				commentpojo.content = item.getString("message");
				commentpojo.title = item.getString("title");
				commentpojo.nickname = item.getString("nickname");
				commentpojo.mId = item.getString("id");
				list.add(commentpojo);
			}
		}
		return list;
	}
}
