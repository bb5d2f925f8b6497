/*
 * Posts the owner page's comment text for its topic in runBack and keeps the raw response in
 * result. runFront turns that response into a toast. On success it also clears the input, switches
 * the pager to page 1 and refreshes the comment view.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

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
		// The form fields are type, fixed at 1, typeId from the owner's topicId, and the comment
		// text captured at construction.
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
			ioexception.printStackTrace();
		}
	}

	@Override
	public final void runFront()
	{
		if(owner.contentView == null)
			return;
		if(TextUtils.isEmpty(result))
		{
			AppUtils.showToastById(R.string.network_not_good);
			return;
		}
		// Only code 0 counts as success. Any other code shows the failure toast and leaves the
		// typed text in place.
		int i = AppUtils.parseResultCode(result);
		if(i == 0)
		{
			owner.commentInput.setText("");
			AppUtils.showToastById(R.string.comment_send_success);
			// EventDetailPagerAdapter builds the comment view as page 1, so the user lands on the
			// list that refresh reloads.
			owner.viewPager.setCurrentItem(1);
			owner.commentView.refresh();
			return;
		} else
		{
			AppUtils.showToastById(R.string.comment_send_failure);
			return;
		}
	}

	final String content;
	final EventDetailPageView owner;
	String result;
}
