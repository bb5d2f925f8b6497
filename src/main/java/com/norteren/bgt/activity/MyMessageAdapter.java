/*
 * Lists the user's messages and adds one trailing load-more row while the page's firstLoad flag
 * says more may follow. getView draws that row from a single view kept on the page; other rows
 * show a reply with its nickname, title and content. notifyDataSetChanged also rewrites the header
 * title with the message count, leaving out the load-more row.
 */
package com.norteren.bgt.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.ui.DongTaiItemTitleView;
import com.norteren.bgt.util.ListBaseAdapter;

final class MyMessageAdapter extends ListBaseAdapter
{
	final UserInfoMyMessageView page;

	MyMessageAdapter(UserInfoMyMessageView usermymessageview)
	{
		page = usermymessageview;
	}

	@Override
	public final int getCount()
	{
		// super.getCount is the number of items, so 10 messages with firstLoad set give 11 rows.
		int i = super.getCount();
		if (page.firstLoad)
		{
			return i + 1;
		} else
		{
			return i;
		}
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// This last-row test runs before getItem, because the load-more row's index is one past
		// the items.
		if (page.firstLoad && i == getCount() - 1)
		{
			// trailing "load more" row
			if (page.placeholderView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(page.contentView.getContext());
				page.placeholderView = inflater.inflate(R.layout.load_more, null);
			}
			TextView textview = (TextView)page.placeholderView.findViewById(R.id.tv_load_more);
			View progress = page.placeholderView.findViewById(R.id.progress);
			textview.setText(page.loading ? R.string.load_more_loading : R.string.load_more);
			progress.setVisibility(page.loading ? View.VISIBLE : View.GONE);
			return page.placeholderView;
		}
		CommentPOJO commentpojo = (CommentPOJO)getItem(i);
		Object tag;
		if (view == null)
		{
			tag = null;
		} else
		{
			tag = view.getTag();
		}
		// A recycled view without a MessageViewHolder tag, such as the load-more view, is replaced
		// by a new inflate.
		if (tag == null || !(tag instanceof MessageViewHolder))
		{
			view = LayoutInflater.from(page.contentView.getContext()).inflate(R.layout.user_mymsg_resp_item, null);
			MessageViewHolder holder = new MessageViewHolder((byte)0);
			holder.title = (TextView)view.findViewById(R.id.tv_content);
			holder.content = (DongTaiItemTitleView)view.findViewById(R.id.tv_title);
			view.setBackgroundColor(-1);
			// The title font size is one twentieth of the screen width.
			holder.content.setFont(ScreenInfo.screenWidth / 20);
			view.setTag(holder);
		}
		MessageViewHolder viewholder = (MessageViewHolder)view.getTag();
		String s = commentpojo.content;
		viewholder.title.setText(s);
		viewholder.content.setStrings(commentpojo.nickname, commentpojo.title, R.string.message_replied, false);
		viewholder.content.setColors(-13421773, -7829368);
		return view;
	}

	@Override
	public final void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		TextView textview = (TextView)page.headerView.findViewById(R.id.tv_title);
		String s = page.contentView.getContext().getString(R.string.message_count);
		int i = getCount();
		// Subtracts the load-more row, so 11 rows with firstLoad set show a count of 10.
		if (page.firstLoad)
		{
			i--;
		}
		textview.setText(String.format(s, new Object[] {
			Integer.valueOf(i)
		}));
	}
}
