/*
 * Supplies the follow page's four fixed groups, indexes 0 to 3, to an expandable list, taking each
 * group's rows from page.listsByGroup. A group whose loadedFlags entry is set gets one extra
 * trailing row, which shows the load-more text and a progress bar driven by loadingFlags. The
 * page's expandedFlags switch each group between plain rows and edit mode, where delete buttons
 * show. The page itself listens for clicks on those buttons and on the group edit buttons. The
 * adapter only reads these page arrays; the page and the load tasks change them and then call
 * notifyDataSetChanged.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.util.BitmapUtils;

final class GuanZhuExpandableAdapter extends BaseExpandableListAdapter
{
	final UserInfoGuanZhuPageView page;
	/**
	 * Keeps one load-more view per group, inflated once and reused. The array size 4 matches
	 * getGroupCount.
	 */
	private View cachedChildViews[];

	GuanZhuExpandableAdapter(UserInfoGuanZhuPageView userinfoguanzhupageview)
	{
		cachedChildViews = new View[4];
		page = userinfoguanzhupageview;
	}

	@Override
	public final Object getChild(int i, int j)
	{
		return page.listsByGroup[i].get(j);
	}

	@Override
	public final long getChildId(int i, int j)
	{
		// Packs the group into the upper bits and the child into the low 16 bits, so group 2,
		// child 5 gives 2<<16|5 = 131077. Ids stay distinct only while the child index stays below
		// 65536.
		return i << 16 | j;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
	{
		// flag is isLastChild. With loadedFlags set, the last child is the extra row added by
		// getChildrenCount, so getChild is never called for that index, which is one past the
		// list.
		if (page.loadedFlags[i] && flag)
		{
			// trailing "load more" row, one cached view per group
			if (cachedChildViews[i] == null)
			{
				LayoutInflater inflater = LayoutInflater.from(page.contentView.getContext());
				cachedChildViews[i] = inflater.inflate(R.layout.load_more, null);
			}
			view = cachedChildViews[i];
			TextView textview = (TextView)view.findViewById(R.id.tv_load_more);
			View progress = view.findViewById(R.id.progress);
			textview.setText(page.loadingFlags[i] ? R.string.load_more_loading : R.string.load_more);
			progress.setVisibility(page.loadingFlags[i] ? View.VISIBLE : View.GONE);
		} else
		if (i == 0 || 2 == i || i == 3)
		{
			Object child = getChild(i, j);
			Object tag;
			if (view == null)
			{
				tag = null;
			} else
			{
				tag = view.getTag();
			}
			// tag == view holds when there is no view to recycle, because both are then null. A
			// recycled view whose tag is not a NewsViewHolder, such as a company row or a
			// load-more view, is replaced by a fresh inflate.
			if (tag == view || !(tag instanceof NewsViewHolder))
			{
				view = LayoutInflater.from(page.contentView.getContext()).inflate(R.layout.user_guanzhu_evt_item, null);
				NewsViewHolder newsviewholder = new NewsViewHolder((byte)0);
				newsviewholder.deleteButton = (ImageView)view.findViewById(R.id.iv_btn);
				newsviewholder.title = (TextView)view.findViewById(R.id.tv_content);
				view.setTag(newsviewholder);
			}
			NewsViewHolder holder = (NewsViewHolder)view.getTag();
			// The positions are stored in the holder, and the holder becomes the delete button's
			// tag, so the page's click handler receives the row's group and child.
			holder.groupPosition = i;
			holder.childPosition = j;
			// Outside edit mode the listener is cleared as well as hidden, so a recycled row keeps
			// no click handler from an earlier bind.
			if (page.expandedFlags[i])
			{
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setTag(holder);
				holder.deleteButton.setOnClickListener(page);
			} else
			{
				holder.deleteButton.setVisibility(View.GONE);
				holder.deleteButton.setOnClickListener(null);
			}
			// The instanceof chain picks the title field by item type. An item of any other type
			// leaves the recycled title text as it was.
			if (child instanceof BGTEventItemPOJO)
			{
				BGTEventItemPOJO event = (BGTEventItemPOJO)child;
				holder.title.setText(event.mTitle);
			} else
			if (child instanceof BGTNewsPOJO)
			{
				BGTNewsPOJO news = (BGTNewsPOJO)child;
				holder.title.setText(news.mTitle);
			} else
			if (child instanceof BGTDongTaiPOJO)
			{
				BGTDongTaiPOJO dongtai = (BGTDongTaiPOJO)child;
				holder.title.setText(dongtai.mTitle);
			}
		} else
		{
			BGTCompanyPOJO company = (BGTCompanyPOJO)getChild(i, j);
			Object tag;
			if (view == null)
			{
				tag = null;
			} else
			{
				tag = view.getTag();
			}
			if (tag == view || !(tag instanceof CompanyViewHolder))
			{
				view = LayoutInflater.from(page.contentView.getContext()).inflate(R.layout.user_guanzhu_company_item, null);
				CompanyViewHolder viewholder = new CompanyViewHolder((byte)0);
				viewholder.picture = (ImageView)view.findViewById(R.id.iv_icon);
				viewholder.count = (TextView)view.findViewById(R.id.tv_evt_cnt);
				viewholder.name = (TextView)view.findViewById(R.id.tv_name);
				viewholder.deleteButton = (ImageView)view.findViewById(R.id.iv_btn);
				view.setTag(viewholder);
			}
			CompanyViewHolder companyviewholder = (CompanyViewHolder)view.getTag();
			companyviewholder.name.setText(company.mName);
			companyviewholder.groupPosition = i;
			companyviewholder.childPosition = j;
			if (page.expandedFlags[i])
			{
				companyviewholder.deleteButton.setVisibility(View.VISIBLE);
				companyviewholder.deleteButton.setTag(companyviewholder);
				companyviewholder.deleteButton.setOnClickListener(page);
			} else
			{
				companyviewholder.deleteButton.setVisibility(View.GONE);
				companyviewholder.deleteButton.setOnClickListener(null);
			}
			// The topic count is appended straight after the label text, for example the label
			// followed by 12.
			String s = page.contentView.getContext().getString(R.string.guanzhu_company_topics) + company.mTopicCount;
			companyviewholder.count.setText(s);
			// The picture is loaded from its URL and local path, then scaled against one fifth of
			// the screen width (1080 gives 216). When no bitmap comes back, the default picture is
			// shown, and GuanZhuDownloadListener redraws the list once a company picture download
			// finishes.
			Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapUtils.loadBitmap(company.mPicURL, company.getPicPath()), ScreenInfo.screenWidth / 5);
			if (bitmap == null)
			{
				companyviewholder.picture.setImageResource(R.drawable.def_pic);
			} else
			{
				companyviewholder.picture.setImageBitmap(bitmap);
			}
		}
		return view;
	}

	@Override
	public final int getChildrenCount(int i)
	{
		int j = page.listsByGroup[i].size();
		// one extra row for "load more" while the group may have more items
		return page.loadedFlags[i] ? j + 1 : j;
	}

	@Override
	public final Object getGroup(int i)
	{
		return Integer.valueOf(i);
	}

	@Override
	public final int getGroupCount()
	{
		return 4;
	}

	@Override
	public final long getGroupId(int i)
	{
		return (long)i;
	}

	@Override
	public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
	{
		if (view == null)
		{
			view = LayoutInflater.from(page.contentView.getContext()).inflate(R.layout.user_group_item, null);
			// The title button gets its listener once at inflate, and the branch below resets it
			// on every bind.
			view.findViewById(R.id.iv_title_btn).setOnClickListener(page);
		}
		ImageView editButton = (ImageView)view.findViewById(R.id.iv_title_btn);
		TextView titleView = (TextView)view.findViewById(R.id.tv_title);
		Context context = page.contentView.getContext();
		// getChildrenCount includes the load-more row, so an empty group whose loadedFlags entry
		// is set still counts as non-empty and shows its edit button.
		if (getChildrenCount(i) == 0)
		{
			editButton.setVisibility(View.GONE);
			editButton.setOnClickListener(null);
		} else
		{
			editButton.setVisibility(View.VISIBLE);
			editButton.setImageResource(page.expandedFlags[i] ? R.drawable.xml_bg_click_yes : R.drawable.xml_bg_click_edit);
			// The group index is stored as the tag, so the click handler knows which group's edit
			// mode to toggle.
			editButton.setTag(Integer.valueOf(i));
			editButton.setOnClickListener(page);
		}
		String format;
		if (i == 0)
		{
			format = context.getString(R.string.guanzhu_group_topics);
		} else
		if (1 == i)
		{
			format = context.getString(R.string.guanzhu_group_companies);
		} else
		if (2 == i)
		{
			format = context.getString(R.string.guanzhu_group_news);
		} else
		{
			format = context.getString(R.string.guanzhu_group_exposures);
		}
		// Each title format receives the group's item count, which does not include the load-more
		// row.
		titleView.setText(String.format(format, new Object[] {
			Integer.valueOf(page.listsByGroup[i].size())
		}));
		return view;
	}

	@Override
	public final boolean hasStableIds()
	{
		return true;
	}

	@Override
	public final boolean isChildSelectable(int i, int j)
	{
		return true;
	}
}
