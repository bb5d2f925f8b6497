package com.norteren.bgt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

/**
 * Posts a comment for the topic in the background and reports the outcome on the UI thread.
 */
final class AddCommentTask
	implements BackgroundTask
{

	AddCommentTask(EventDetailPageView eventdetailpageview, String s)
	{
		owner = eventdetailpageview;
		content = s;
	}

	@Override
	public final void runBack()
	{
		Bundle bundle = new Bundle();
		bundle.putString("type", "1");
		bundle.putString("typeId", owner.topicId);
		bundle.putString("content", content);
		try
		{
			result = HttpDownloader.postText("http://api.newsapp.example/api/addComment", bundle);
			return;
		}
		catch(IOException ioexception)
		{
			// On failure the result stays null, and runFront reports it with the empty-result
			// toast.
			ioexception.printStackTrace();
		}
	}

	@Override
	public final void runFront()
	{
		// A null content view means the page has gone away, so nothing is updated.
		if(owner.contentView == null)
			return;
		if(TextUtils.isEmpty(result))
		{
			AppUtils.showToastById(0x7f09008a);
			return;
		}
		// Code 0 means success: the input is cleared and the view switches to the comment tab,
		// which is then refreshed.
		int i = AppUtils.parseResultCode(result);
		if(i == 0)
		{
			owner.commentInput.setText("");
			AppUtils.showToastById(0x7f0900ac);
			owner.viewPager.setCurrentItem(1);
			owner.commentView.refresh();
			return;
		} else
		{
			AppUtils.showToastById(0x7f0900ad);
			return;
		}
	}

	final String content;
	final EventDetailPageView owner;
	String result;
}
