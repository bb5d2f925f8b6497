package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.IDPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.List;

/**
 * Loads one more page for a single group. The group's loadedFlags is set from the page size on the
 * UI thread.
 */
final class GuanZhuLoadTask
	implements BackgroundTask
{
	final UserInfoGuanZhuPageView page;
	boolean showToast;
	int group;
	List result;
	Exception error;

	GuanZhuLoadTask(UserInfoGuanZhuPageView page, int group, boolean showToast)
	{
		this.page = page;
		this.showToast = true;
		this.group = group;
		this.showToast = showToast;
	}

	@Override
	public final void runBack()
	{
		try
		{
			String s = HttpDownloader.getText(page.buildUrl(group));
			AppUtils.parseResultCode(s);
			result = UserInfoGuanZhuPageView.parseList(group, s);
		}
		catch (Exception exception)
		{
			error = exception;
		}
	}

	@Override
	public final void runFront()
	{
		// Returns early without touching loadingFlags when the adapter is gone.
		if (page.adapter == null)
		{
			return;
		}
		// Clearing loadingFlags before notifying switches the load-more row back from its loading
		// text.
		page.loadingFlags[group] = false;
		// a full page means more items may follow; the row count changes here, on the UI thread
		if (error == null)
			page.loadedFlags[group] = result != null && result.size() == 10;
		// Only an IOException gets the network toast. Other errors and empty results share the
		// second toast.
		if (error != null && (error instanceof IOException))
		{
			if (showToast)
			{
				AppUtils.showToastById(R.string.network_not_good);
			}
		} else
		if (result != null && result.size() != 0)
		{
			IDPOJO.mergeData(page.listsByGroup[group], result);
		} else
		if (showToast)
		{
			AppUtils.showToastById(R.string.no_more);
		}
		page.adapter.notifyDataSetChanged();
	}
}
