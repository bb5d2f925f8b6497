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
		NewsItemViewHolder newsitemviewholder;
		View view1;
		BGTNewsPOJO bgtnewspojo;
		String s;
		if(view == null)
		{
			// Inflation and the view lookups run only for a new row; a recycled row keeps its
			// holder in the tag.
			view = LayoutInflater.from(owner.contentView.getContext()).inflate(R.layout.item_event_detail_info_listview, null);
			newsitemviewholder = new NewsItemViewHolder((byte)0);
			newsitemviewholder.titleView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_date);
			newsitemviewholder.timeView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_time);
			newsitemviewholder.summaryView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_content);
			newsitemviewholder.contentView = (TextView)view.findViewById(R.id.tv_event_detail_info_item_title);
			newsitemviewholder.iconView = (ImageView)view.findViewById(R.id.iv_circle);
			newsitemviewholder.dividerView = (ImageView)view.findViewById(R.id.iv_vertical_line);
			view.setTag(newsitemviewholder);
		}
		newsitemviewholder = (NewsItemViewHolder)view.getTag();
		// Divider and icon are reset on every bind because recycled rows may carry the first or
		// last row's settings.
		newsitemviewholder.dividerView.setVisibility(0);
		newsitemviewholder.iconView.setImageResource(R.drawable.iv_time_point);
		// first and last rows use their own timeline markers
		if(i == 0)
		{
			newsitemviewholder.iconView.setImageResource(R.drawable.iv_time_point_end);
			newsitemviewholder.dividerView.setVisibility(0);
		}
		// In a one-item list the row is both first and last, so this check wins and the divider is
		// hidden.
		if(i == -1 + getCount())
		{
			newsitemviewholder.iconView.setImageResource(R.drawable.iv_time_point_start);
			newsitemviewholder.dividerView.setVisibility(8);
		}
		bgtnewspojo = (BGTNewsPOJO)getItem(i);
		// The same timestamp is formatted twice: time of day here and the calendar date in the
		// title view.
		newsitemviewholder.timeView.setText((new SimpleDateFormat("HH:mm")).format(new Date(bgtnewspojo.mDate)));
		newsitemviewholder.titleView.setText((new SimpleDateFormat("yyyy.MM.dd")).format(new Date(bgtnewspojo.mDate)));
		newsitemviewholder.contentView.setText(Html.fromHtml(bgtnewspojo.mTitle));
		if(!TextUtils.isEmpty(bgtnewspojo.mSummary))
		{
			newsitemviewholder.summaryView.setVisibility(0);
			// The summary is parsed from HTML to plain text before normalizing; an empty summary
			// hides the view entirely.
			s = StringUtils.normalize(Html.fromHtml(bgtnewspojo.mSummary).toString());
			newsitemviewholder.summaryView.setText(s);
		} else
		{
			newsitemviewholder.summaryView.setVisibility(8);
		}
		view1 = view;
		// A new listener is attached on every bind so a recycled row opens its current position,
		// not an old one.
		view1.setOnClickListener(new NewsItemClickListener(this, i));
		return view1;
	}

	final EventDetailInfoView owner;
}
