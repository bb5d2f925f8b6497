/*
 * Fills the event rows of the search result list with the title, temperature, comment count and
 * end date of a BGTEventItemPOJO. Each inflated row keeps its four text views in a
 * SearchEventItemHolder stored as the tag, so recycled rows are refilled without another lookup.
 */
package com.norteren.bgt.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

final class SearchEventAdapter extends ListBaseAdapter
{

	final SearchResultPageView.SearchResultEventView owner;

	SearchEventAdapter(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		if(view == null)
		{
			view = View.inflate(owner.parent.context, R.layout.search_result_event_item, null);
			SearchEventItemHolder newHolder = new SearchEventItemHolder(owner);
			newHolder.titleView = (TextView)view.findViewById(R.id.tv_title);
			newHolder.temperatureView = (TextView)view.findViewById(R.id.tv_heat);
			newHolder.commentCountView = (TextView)view.findViewById(R.id.tv_count);
			newHolder.timeView = (TextView)view.findViewById(R.id.tv_time);
			view.setTag(newHolder);
		}
		SearchEventItemHolder searcheventitemholder = (SearchEventItemHolder)view.getTag();
		BGTEventItemPOJO bgteventitempojo = (BGTEventItemPOJO)getItem(i);
		// The title is rendered from HTML, so any markup in it shows as styled text rather than as
		// tags.
		searcheventitemholder.titleView.setText(Html.fromHtml(bgteventitempojo.mTitle));
		// Numbers are turned into strings first, because setText with an int is read as a resource
		// id.
		searcheventitemholder.temperatureView.setText((new StringBuilder()).append(bgteventitempojo.mTemperature).toString());
		searcheventitemholder.commentCountView.setText((new StringBuilder()).append(bgteventitempojo.mCountOfComment).toString());
		searcheventitemholder.timeView.setText(AppUtils.formatDate(bgteventitempojo.mEndTime));
		return view;
	}
}
