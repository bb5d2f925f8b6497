/*
 * Binds comment records to rows of a company page's comment list, reusing each row's child views
 * through an EventCommentHolder kept in the view tag. Each call resets the avatar to a default
 * picture, then fills the name, the cleaned message text, the formatted time and the source line.
 * Last, it hands the avatar to BitmapUtils with the comment's logo URL and local path.
 */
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

final class CompanyCommentAdapter extends ListBaseAdapter
{
	/**
	 * Page the list belongs to; its content view supplies the Context for inflating rows and
	 * reading string resources.
	 */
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
			// On a row's first use, inflate it and look up its child views once, so that recycled
			// rows skip findViewById.
			view = LayoutInflater.from(owner.contentView.getContext()).inflate(R.layout.item_event_detail_comment_listview, null);
			EventCommentHolder holder = new EventCommentHolder();
			holder.nameView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_name);
			holder.messageView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_content);
			holder.timeView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_time);
			holder.sourceView = (TextView)view.findViewById(R.id.tv_event_detail_comment_item_source);
			holder.supportButton = (ImageView)view.findViewById(R.id.btn_event_detail_comment_item_support);
			holder.replyButton = (ImageView)view.findViewById(R.id.btn_event_detail_comment_item_reply);
			holder.avatarView = (ImageView)view.findViewById(R.id.iv_event_detail_comment_item_face);
			view.setTag(holder);
		}
		EventCommentHolder holder = (EventCommentHolder)view.getTag();
		BGTCommentPOJO bgtcommentpojo = (BGTCommentPOJO)getItem(i);
		// A recycled row still shows the previous comment's avatar, so the default picture is set
		// before the new one is requested.
		holder.avatarView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
		holder.avatarView.setImageResource(R.drawable.def_user);
		holder.nameView.setText(bgtcommentpojo.mName);
		// Html.fromHtml strips the markup and decodes entities before formatText runs on the plain
		// text.
		String s = StringUtils.formatText(Html.fromHtml(bgtcommentpojo.mMessage).toString(), false, false);
		holder.messageView.setText(s);
		// If the push time is null or not numeric, the exception is swallowed and the time view
		// keeps whatever text the recycled row last had; "90" would become 90000 ms.
		try
		{
			// push time is given in seconds
			holder.timeView.setText(AppUtils.formatDate(1000L * Long.parseLong(bgtcommentpojo.mPushTime)));
		}
		catch(Exception exception)
		{
		}
		holder.sourceView.setText(owner.contentView.getContext().getResources().getString(R.string.source_from, new Object[] {bgtcommentpojo.mSourceName}));
		String s1 = bgtcommentpojo.mUserLogo;
		// The default picture is shown with CENTER_INSIDE and the loaded picture with CENTER_CROP.
		holder.avatarView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		BitmapUtils.loadBitmapInto(s1, bgtcommentpojo.getPicPath(), holder.avatarView, true);
		return view;
	}
}
