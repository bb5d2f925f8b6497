package com.norteren.bgt.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.StringUtils;

/**
 * Binds company comments to rows with an avatar, the message, the time and the source.
 */
final class CompanyCommentAdapter extends ListBaseAdapter
{
	final CompanyPageView owner;

	CompanyCommentAdapter(CompanyPageView companypageview)
	{
		super();
		owner = companypageview;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		if(view == null)
		{
			view = LayoutInflater.from(owner.contentView.getContext()).inflate(R.layout.item_event_detail_comment_listview, null);
			EventCommentHolder itemviewholder31 = new EventCommentHolder();
			itemviewholder31.nameView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_name);
			itemviewholder31.messageView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_content);
			itemviewholder31.timeView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_time);
			itemviewholder31.sourceView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_source);
			itemviewholder31.badgeView = (ImageView)view.findViewById(R.id.btn_event_detail_comment_item_support);
			itemviewholder31.iconView = (ImageView)view.findViewById(R.id.btn_event_detail_comment_item_reply);
			itemviewholder31.avatarView = (ImageView)view.findViewById(R.id.iv_event_detail_comment_item_face);
			view.setTag(itemviewholder31);
		}
		EventCommentHolder itemviewholder3 = (EventCommentHolder)view.getTag();
		BGTCommentPOJO bgtcommentpojo = (BGTCommentPOJO)getItem(i);
		// A default avatar is set first so that recycled rows do not show a stale picture.
		itemviewholder3.avatarView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
		itemviewholder3.avatarView.setImageResource(R.drawable.def_user);
		itemviewholder3.nameView.setText(bgtcommentpojo.mName);
		// The HTML message is reduced to plain text before it is formatted.
		String s = StringUtils.formatText(Html.fromHtml(bgtcommentpojo.mMessage).toString(), false, false);
		itemviewholder3.messageView.setText(s);
		try
		{
			// push time is given in seconds
			itemviewholder3.timeView.setText(AppUtils.formatDate(1000L * Long.parseLong(bgtcommentpojo.mPushTime)));
		}
		catch(Exception exception)
		{
		}
		// The source name is inserted into a localized template.
		itemviewholder3.sourceView.setText(owner.contentView.getContext().getResources().getString(R.string.source_from, new Object[] {bgtcommentpojo.mSourceName}));
		String s1 = bgtcommentpojo.mUserLogo;
		// The scale type changes to crop before the real avatar loads.
		itemviewholder3.avatarView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		BitmapUtils.loadBitmapInto(s1, bgtcommentpojo.getPicPath(), itemviewholder3.avatarView, true);
		return view;
	}
}
