/*
 * Fetches one page of event search results in the background and merges it into the owner's list
 * on the UI thread. The keyword seen at construction guards against stale pages, and the adapter's
 * count becomes the next start offset. A null result stands for a failed download or parse and an
 * empty list for no more matches; the two lead to different toasts and tip states.
 */
package com.norteren.bgt.activity;

import android.net.Uri;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.StringUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

final class SearchEventLoader implements BackgroundTask
{
	/**
	 * Stays null if either exception is caught in runBack, since both are swallowed without
	 * setting it.
	 */
	List results;
	String lastKeyword;
	final SearchResultPageView.SearchResultEventView owner;

	SearchEventLoader(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
		lastKeyword = searcheventview.parent.keyword;
	}

	@Override
	public final void runBack()
	{
		// type=1 is sent for events; with 10 rows listed, the next call sends start=10&limit=10.
		String url = "http://search.example/api/so?q=%q%&start=%start%&limit=%limit%&type=%type%".replace("%q%", Uri.encode(owner.parent.keyword)).replace("%start%", (new StringBuilder()).append(owner.adapter.getCount()).toString()).replace("%limit%", "10").replace("%type%", "1");
		try
		{
			String json = HttpDownloader.getText(url);
			results = BGTEventItemPOJO.parseSearchResult(json);
		}
		catch(IOException ioexception) { }
		catch(JSONException jsonexception) { }
	}

	@Override
	public final void runFront()
	{
		// Runs before the view check, so the loading state is reset even if the page's view is
		// gone.
		SearchResultPageView.SearchResultEventView.clearLoading(owner);
		if(owner.contentView != null)
		{
			owner.listView.onRefreshComplete();
			// results of an older search are dropped once the keyword has changed
			if(lastKeyword.equals(owner.parent.keyword))
			{
				if(results == null || results.size() <= 0)
				{
					if(owner.adapter.hasItems())
					{
						if(results == null)
							AppUtils.showToastById(R.string.network_not_good);
						else
							AppUtils.showToastById(R.string.no_more);
					}
				} else
				{
					if(results.size() > 0)
					{
						if(owner.adapter.hasItems())
						{
							owner.adapter.getItems().addAll(results);
							owner.adapter.notifyDataSetChanged();
						} else
						{
							owner.adapter.setItems(results);
						}
					}
				}
				// Fewer than the 10 requested, such as 4 results or an empty list, means no
				// further page; a failed load (null) leaves the flag untouched.
				if(results != null && results.size() < 10)
					SearchResultPageView.SearchResultEventView.clearFirstLoad(owner);
				// With no rows, the tip shows either the failure state for null or a no-result
				// message naming the keyword, shortened by StringUtils.ellipsize with limit 20.
				if(owner.adapter.hasItems())
					owner.tip.hide();
				else
				if(results == null)
					owner.tip.show(1);
				else
					owner.tip.showMessage(4, owner.parent.context.getResources().getString(R.string.search_no_result, new Object[] {
						StringUtils.ellipsize(owner.parent.keyword, Integer.valueOf(20)), owner.parent.context.getResources().getString(R.string.events)
					}));
			}
		}
	}
}
