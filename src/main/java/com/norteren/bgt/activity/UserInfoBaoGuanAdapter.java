/*
 * Backs a two-group expandable list on the user's page. Group 0 shows BGTDongTaiPOJO entries from
 * the owner's unusedList, plus a load-more footer row while firstLoad is set, and group 1 shows
 * TouSuPOJO entries from dongTaiList. Both groups share one row layout and BaoGuanItemHolder, and
 * each row's buttons carry a (group, child) Pair tag and send their clicks to the owner. The
 * owner's selectedChildren sets decide which rows hide their mark view, and the footer view is
 * created once and kept on the owner.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.util.AppUtils;

final class UserInfoBaoGuanAdapter extends BaseExpandableListAdapter
{

	final UserInfoBaoGuanPageView owner;

	UserInfoBaoGuanAdapter(UserInfoBaoGuanPageView userinfobaoguanpageview)
	{
		super();
		owner = userinfobaoguanpageview;
	}

	@Override
	public final boolean hasStableIds()
	{
		return true;
	}

	/**
	 * Only group 0 children count as selectable; every group 1 child returns false.
	 */
	@Override
	public final boolean isChildSelectable(int i, int j)
	{
		return i == 0;
	}

	@Override
	public final int getGroupCount()
	{
		return 2;
	}

	@Override
	public final int getChildrenCount(int i)
	{
		// For example, 5 entries in unusedList with firstLoad set give 6 children, the last being
		// the footer; a null list counts as 0.
		int j = 0;
		if(i == 0)
		{
			if(owner.unusedList != null)
				j = owner.unusedList.size();
			// one extra row for the loading footer
			if(owner.firstLoad)
				j++;
        }
        else if(owner.dongTaiList != null)
        {
            j = owner.dongTaiList.size();
        }
        return j;
	}

	@Override
	public final Object getGroup(int i)
	{
		return Integer.valueOf(i);
	}

	@Override
	public final Object getChild(int i, int j)
	{
        Object obj;
        // Group 0 positions past the list end, such as the footer row, yield null instead of an
        // entry.
        if(i == 0)
            if(j < owner.unusedList.size())
                obj = owner.unusedList.get(j);
            else
                obj = null;
        else
        	obj = owner.dongTaiList.get(j);
        
        return obj;
	}

	@Override
	public final long getGroupId(int i)
	{
		return i;
	}

	/**
	 * Ids stay distinct only while a group has fewer than 65536 children; group 1, child 3 gives
	 * 65539.
	 */
	@Override
	public final long getChildId(int i, int j)
	{
		// group position in the upper bits, child position in the lower 16
		return i << 16 | j;
	}

	@Override
	public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
	{
		if(view == null)
			view = LayoutInflater.from(owner.contentView.getContext()).inflate(R.layout.user_group_item, null);
		ImageView imageview = (ImageView)view.findViewById(R.id.iv_title_btn);
		TextView textview = (TextView)view.findViewById(R.id.tv_title);
		Context context = owner.contentView.getContext();
		imageview.setVisibility(View.INVISIBLE);
		// Group 0's count excludes the footer row, so 5 entries read as 5 even while loading;
		// group 1 takes its count from getChildrenCount, which is dongTaiList's size.
		if(i == 0)
		{
			int l;
			if(owner.unusedList == null)
				l = 0;
			else
				l = owner.unusedList.size();
			textview.setText(String.format(context.getString(R.string.baoguan_group_published), new Object[] {
				Integer.valueOf(l)
			}));
		} else
		{
			int k = getChildrenCount(i);
			textview.setText(String.format(context.getString(R.string.baoguan_group_queued), new Object[] {
				Integer.valueOf(k)
			}));
		}
		return view;
	}

	/**
	 * Inflates a fresh row and makes the owner the click listener of the primary button and the
	 * title container, so the Pair tags set later tell the owner which row was tapped.
	 */
	private View createChildView() {
		View view = LayoutInflater.from(owner.contentView.getContext())
				.inflate(R.layout.user_baoguan_item, null);
		BaoGuanItemHolder holder = new BaoGuanItemHolder((byte)0);
		holder.contentView = (TextView)view.findViewById(R.id.tv_content);
		holder.timeView = (TextView)view.findViewById(R.id.tv_time);
		holder.titleView = (TextView)view.findViewById(R.id.tv_title);
		holder.statusTextView = (TextView)view.findViewById(R.id.tv_status);
		holder.productView = (TextView)view.findViewById(R.id.tv_product);
		holder.statusImageView = (ImageView)view.findViewById(R.id.iv_status);
		holder.primaryButton = view.findViewById(R.id.iv_btn);
		holder.primaryButton.setOnClickListener(owner);
		holder.secondaryButton = view.findViewById(R.id.title_container);
		holder.secondaryButton.setOnClickListener(owner);
		holder.markView = view.findViewById(R.id.content_container);
		holder.statusLayout = view.findViewById(R.id.iv_handle_rate);
		view.setTag(holder);
		return view;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view,
			ViewGroup viewgroup) {
		if (i == 0) {
			// With firstLoad set, getChildrenCount adds one row, and the last-child flag marks it
			// as the footer slot.
			if (flag && owner.firstLoad) {
				// the last row of the first group shows the loading state
				if (owner.footerView == null) {
					LayoutInflater layoutinflater = LayoutInflater
							.from(owner.contentView.getContext());
					owner.footerView = layoutinflater.inflate(
							R.layout.load_more, null);
				}
				TextView textview = (TextView) owner.footerView
						.findViewById(R.id.tv_load_more);
				View progress = owner.footerView
						.findViewById(R.id.progress);
				int textId;
				// Text and spinner follow owner.loading: while loading, the loading text shows
				// with the progress visible, otherwise the plain load-more text shows with the
				// progress gone.
				if (owner.loading)
					textId = R.string.load_more_loading;
				else
					textId = R.string.load_more;
				textview.setText(textId);

				if (owner.loading)
					progress.setVisibility(View.VISIBLE);
				else
					progress.setVisibility(View.GONE);

				view = owner.footerView;
			} else {
				// The footer carries no BaoGuanItemHolder tag, so a recycled footer is replaced
				// instead of being reused as an entry row.
				if (view == owner.footerView || view == null)
					view = createChildView();
				BaoGuanItemHolder holder = (BaoGuanItemHolder) view.getTag();
				BGTDongTaiPOJO dongtai = (BGTDongTaiPOJO) getChild(0, j);
				holder.position = j;
				holder.contentView.setText(dongtai.mContent);
				holder.timeView.setText(AppUtils.formatDate(dongtai.mTimestamp));
				holder.productView.setText(dongtai.mProductName);
				holder.titleView.setText(dongtai.mTitle);
				// Both buttons share the Pair, which lets the owner's click handler find the
				// tapped entry.
				Pair pair = new Pair(Integer.valueOf(0), Integer.valueOf(j));
				holder.primaryButton.setTag(pair);
				holder.secondaryButton.setTag(pair);
				if (owner.selectedChildren[0].contains(Integer.valueOf(j)))
					holder.markView.setVisibility(View.GONE);
				else
					holder.markView.setVisibility(View.VISIBLE);
				// Without a status, the listener, image and text are cleared so a recycled row
				// shows nothing of the previous entry's status.
				if (dongtai.mStatus == null) {
					holder.statusLayout.setVisibility(View.GONE);
					holder.statusLayout.setOnClickListener(null);
					holder.statusImageView.setImageResource(0);
					holder.statusTextView.setText(null);
				} else {
					holder.statusLayout.setVisibility(View.VISIBLE);
					holder.statusLayout.setOnClickListener(owner);
					holder.statusLayout.setTag(dongtai);
					holder.statusImageView.setImageResource(R.drawable.dongtai_finished);
					// The status text is picked by the enum ordinal, so dongtai_status must list
					// its strings in the enum's declared order.
					holder.statusTextView.setText(owner.contentView.getContext()
							.getResources().getStringArray(R.array.dongtai_status)[dongtai.mStatus.ordinal()]);
				}
			}
		} else {
			if (view != null) {
				Object obj = view.getTag();
				// Group 1 checks the tag type, so a recycled footer or any other view without a
				// holder is replaced by a fresh row.
				if (obj == null || !(obj instanceof BaoGuanItemHolder))
					view = null;
			}
			if (view == null)
				view = createChildView();
			BaoGuanItemHolder holder1 = (BaoGuanItemHolder) view.getTag();
			TouSuPOJO tousu = (TouSuPOJO) getChild(1, j);
			holder1.position = j;
			holder1.contentView.setText(tousu.mContent);
			holder1.timeView.setText(AppUtils.formatDate(tousu.mTimestamp));
			holder1.productView.setText(tousu.mProduct);
			holder1.titleView.setText(tousu.mTitle);
			Pair pair1 = new Pair(Integer.valueOf(1), Integer.valueOf(j));
			holder1.primaryButton.setTag(pair1);
			holder1.secondaryButton.setTag(pair1);
			// Group 1 rows hide the handle_rate_container area, while the group 0 path leaves that
			// view's visibility as it finds it.
			view.findViewById(R.id.handle_rate_container).setVisibility(View.GONE);
			if (owner.selectedChildren[1].contains(Integer.valueOf(j)))
				holder1.markView.setVisibility(View.GONE);
			else
				holder1.markView.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
