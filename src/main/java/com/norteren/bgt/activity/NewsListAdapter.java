/*
 * Binds the event's news items to timeline rows. Each row is inflated once, with its children
 * cached in a NewsItemViewHolder stored as the view tag, and reused rows are reset before binding.
 * The timestamp appears as a time and a date, the title and summary are rendered from HTML, and
 * every bind attaches a fresh click listener carrying the row position.
 */
package com.norteren.bgt.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class NewsListAdapter extends ListBaseAdapter
{

	NewsListAdapter(EventDetailInfoView eventdetailinfoview)
	{
		super();
		owner = eventdetailinfoview;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		NewsItemViewHolder holder;
		BGTNewsPOJO bgtnewspojo;
		String s;
		if(view == null)
		{
			view = LayoutInflater.from(owner.contentView.getContext()).inflate(R.layout.item_event_detail_info_listview, null);
			holder = new NewsItemViewHolder((byte)0);
			holder.dateView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_date);
			holder.timeView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_time);
			holder.summaryView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_content);
			holder.titleView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_title);
			holder.iconView = (ImageView)view.findViewById(R.id.iv_circle);
			holder.dividerView = (ImageView)view.findViewById(R.id.iv_vertical_line);
			view.setTag(holder);
		}
		holder = (NewsItemViewHolder)view.getTag();
		// A recycled row may still carry first-row or last-row markers, so the marker and line are
		// reset to the middle-row look first.
		holder.dividerView.setVisibility(View.VISIBLE);
		holder.iconView.setImageResource(R.drawable.iv_time_point);
		// first and last rows use their own timeline markers
		if(i == 0)
		{
			holder.iconView.setImageResource(R.drawable.iv_time_point_end);
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// This check runs after the first-row case. A one-item list therefore ends with the start
		// marker and no line, because position 0 is also getCount() - 1.
		if(i == -1 + getCount())
		{
			holder.iconView.setImageResource(R.drawable.iv_time_point_start);
			holder.dividerView.setVisibility(View.GONE);
		}
		bgtnewspojo = (BGTNewsPOJO)getItem(i);
		// The same timestamp is formatted twice: time of day here and the calendar date in the
		// date view.
		holder.timeView.setText((new SimpleDateFormat("HH:mm")).format(new Date(bgtnewspojo.mDate)));
		// Date reads mDate as milliseconds since the epoch. Both formats use the device's default
		// time zone, so the shown date depends on the zone.
		holder.dateView.setText((new SimpleDateFormat("yyyy.MM.dd")).format(new Date(bgtnewspojo.mDate)));
		holder.titleView.setText(Html.fromHtml(bgtnewspojo.mTitle));
		// A null or empty summary hides the view, so a recycled row never shows the previous
		// item's summary.
		if(!TextUtils.isEmpty(bgtnewspojo.mSummary))
		{
			holder.summaryView.setVisibility(View.VISIBLE);
			// The HTML summary is turned into plain text before StringUtils.normalize runs on it.
			s = StringUtils.normalize(Html.fromHtml(bgtnewspojo.mSummary).toString());
			holder.summaryView.setText(s);
		} else
		{
			holder.summaryView.setVisibility(View.GONE);
		}
		// A new listener is set on every bind so its position matches the item now shown, not the
		// one the view was first inflated for.
		view.setOnClickListener(new NewsItemClickListener(this, i));
		return view;
	}

	final EventDetailInfoView owner;
}
