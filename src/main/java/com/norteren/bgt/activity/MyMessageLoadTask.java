/*
 * Fetches the next page of messages. runBack requests ten rows starting after those already held
 * and parses them. runFront, on the UI thread, updates the more-pages flag, merges the new rows
 * into page.messages and hands that list to the adapter. An error other than IOException leaves
 * result null, so it is reported like an empty page.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.IDPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.List;

final class MyMessageLoadTask
	implements BackgroundTask
{
	final UserInfoMyMessageView page;
	final boolean showToast;
	Exception error;
	List result;

	MyMessageLoadTask(UserInfoMyMessageView page, boolean showToast)
	{
		this.page = page;
		this.showToast = showToast;
	}

	@Override
	public final void runBack()
	{
		try
		{
			// start is the number of messages already held, so 20 messages ask for
			// start=20&limit=10.
			String s = HttpDownloader.getText(String.format("http://service.example/api/userMessage?start=%d&limit=%d", new Object[] {
				Integer.valueOf(page.messages == null ? 0 : page.messages.size()), Integer.valueOf(10)
			}));
			result = CommentPOJO.parseComments(s);
		}
		catch (Exception exception)
		{
			error = exception;
		}
	}

	@Override
	public final void runFront()
	{
		if (page.messageAdapter == null)
		{
			return;
		}
		UserInfoMyMessageView.hideLoading(page);
		// a full page means more items may follow; the row count changes here, on the UI thread
		if (error == null)
			page.firstLoad = result != null && result.size() == 10;
		// This notify comes before the merge, so the new rows reach the adapter through setItems
		// below.
		page.messageAdapter.notifyDataSetChanged();
		if (error != null && error instanceof IOException)
		{
			if (showToast)
			{
				AppUtils.showToastById(R.string.network_not_good);
			}
		} else
		if (result != null && result.size() != 0)
		{
			if (page.messages == null)
			{
				// The first page's list becomes page.messages itself, and later pages are merged
				// into it by IDPOJO.mergeData.
				page.messages = result;
			} else
			{
				IDPOJO.mergeData(page.messages, result);
			}
			page.messageAdapter.setItems(page.messages);
		} else
		if (showToast)
		{
			AppUtils.showToastById(R.string.no_more);
		}
	}

}
