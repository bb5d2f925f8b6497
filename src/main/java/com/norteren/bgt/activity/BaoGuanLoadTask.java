package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.IDPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.List;

/**
 * Loads the next ten exposure items in the background and merges them on the UI thread. showToast
 * decides whether failures and empty results are reported.
 */
final class BaoGuanLoadTask
	implements BackgroundTask
{
	final UserInfoBaoGuanPageView page;
	final boolean showToast;
	Exception e;
	List result;

	BaoGuanLoadTask(UserInfoBaoGuanPageView userinfobaoguanpageview, boolean flag)
	{
		page = userinfobaoguanpageview;
		showToast = flag;
		e = null;
	}

	@Override
	public final void runBack()
	{
		try
		{
			// start is the number of exposures already loaded, so each call asks for the ten rows
			// after those already shown.
			String s = HttpDownloader.getText(String.format("http://service.example/api/userExposure?start=%d&limit=%d", new Object[] {
				Integer.valueOf(page.unusedList == null ? 0 : page.unusedList.size()), Integer.valueOf(10)
			}));
			AppUtils.parseResultCode(s);
			result = BGTDongTaiPOJO.parse(s);
		}
		catch (Exception exception)
		{
			e = exception;
		}
	}

	@Override
	public final void runFront()
	{
		// Skips all UI work once the page no longer has a list view.
		if (page.mylistView == null)
		{
			return;
		}
		UserInfoBaoGuanPageView.hideLoading(page);
		// a full page means more items may follow; the row count changes here, on the UI thread
		if (e == null)
			page.firstLoad = result != null && result.size() == 10;
		// Only an IOException gets the network toast. Other errors leave result null and fall
		// through to the empty-result toast.
		if (e != null && e instanceof IOException)
		{
			if (showToast)
			{
				AppUtils.showToastById(R.string.network_not_good);
			}
		} else
		if (result != null && result.size() != 0)
		{
			if (page.unusedList == null)
			{
				page.unusedList = result;
			} else
			{
				IDPOJO.mergeData(page.unusedList, result);
			}
		} else
		if (showToast)
		{
			AppUtils.showToastById(R.string.no_more);
		}
		// told after the merge, so the list shows the new rows now
		page.adapter.notifyDataSetChanged();
	}

}
