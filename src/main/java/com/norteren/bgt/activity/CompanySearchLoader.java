/*
 * Loads one page of company search results as a background task: runBack fetches and parses the
 * page, then runFront merges it into the owner's adapter and updates the list and tip widget. The
 * keyword is captured at construction, so a page that arrives after the user searched something
 * else is ignored. The adapter's current count is the start offset, so each run asks for the next
 * 10.
 */
package com.norteren.bgt.activity;

import android.net.Uri;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.StringUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

final class CompanySearchLoader implements BackgroundTask
{
	/**
	 * Parsed page; it stays null when the download or parsing fails, which runFront treats
	 * differently from an empty list.
	 */
	List results;
	String lastKeyword;
	final SearchResultPageView.SearchResultCompanyView owner;

	CompanySearchLoader(SearchResultPageView.SearchResultCompanyView searchresultcompanyview)
	{
		super();
		owner = searchresultcompanyview;
		lastKeyword = searchresultcompanyview.parent.keyword;
	}

	@Override
	public final void runBack()
	{
		// With 20 companies already shown, the query sends start=20&limit=10; type=0 is used here,
		// while the event loader sends 1.
		String s = "http://search.example/api/so?q=%q%&start=%start%&limit=%limit%&type=%type%".replace("%q%", Uri.encode(owner.parent.keyword)).replace("%start%", (new StringBuilder()).append(owner.adapter.getCount()).toString()).replace("%limit%", "10").replace("%type%", "0");
		try
		{
			String s1 = HttpDownloader.getText(s);
			results = BGTCompanyPOJO.parseSearchResult(s1);
		}
		catch(IOException ioexception) { }
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}

	@Override
	public final void runFront()
	{
		// Loading is cleared before the view check, so it is reset even when the page's view is
		// gone.
		SearchResultPageView.SearchResultCompanyView.clearLoading(owner);
		if(owner.contentView != null)
		{
			owner.listView.onRefreshComplete();
			// results of an older search are dropped once the keyword has changed
			if(lastKeyword.equals(owner.parent.keyword))
			{
				// Toasts appear only when rows are already listed; with an empty list the tip
				// widget below reports the outcome instead.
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
					if(owner.adapter.hasItems())
					{
						owner.adapter.getItems().addAll(results);
						owner.adapter.notifyDataSetChanged();
					} else
					{
						owner.adapter.setItems(results);
					}
				}
				// A page shorter than the 10 requested, for example 7 or 0 entries, is taken as
				// the last one; a null result leaves the flag set.
				if(results != null && results.size() < 10)
					SearchResultPageView.SearchResultCompanyView.clearFirstLoad(owner);
				if(owner.adapter.hasItems())
					owner.tip.hide();
				else
				if(results == null)
					owner.tip.show(1);
				else
					owner.tip.showMessage(4, owner.parent.context.getResources().getString(R.string.search_no_result, new Object[] {
						StringUtils.ellipsize(owner.parent.keyword, Integer.valueOf(20)), owner.parent.context.getResources().getString(R.string.companies)
					}));
			}
		}
	}
}
