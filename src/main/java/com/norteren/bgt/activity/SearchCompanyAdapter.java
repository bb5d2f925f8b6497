/*
 * Fills company rows of the search result list with a logo, the company name and a topic-count
 * line built from a string resource. Child views are looked up once per inflated row and kept in a
 * CompanyItemHolder stored as the view tag. The logo is reset to a default picture before
 * BitmapUtils loads the company's picture from its URL or local path.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.ui.AutoRecycleImageView;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;

final class SearchCompanyAdapter extends ListBaseAdapter
{

	final SearchResultPageView.SearchResultCompanyView owner;

	SearchCompanyAdapter(SearchResultPageView.SearchResultCompanyView searchresultcompanyview)
	{
		super();
		owner = searchresultcompanyview;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		if(view == null)
		{
			view = View.inflate(owner.parent.context, R.layout.search_result_company_item, null);
			CompanyItemHolder newHolder = new CompanyItemHolder(owner, (byte)0);
			newHolder.image = (AutoRecycleImageView)view.findViewById(R.id.company_iv_logo);
			newHolder.title = (TextView)view.findViewById(R.id.company_tv_title);
			newHolder.subtitle = (TextView)view.findViewById(R.id.company_tv_count);
			view.setTag(newHolder);
		}
		CompanyItemHolder companyitemholder = (CompanyItemHolder)view.getTag();
		BGTCompanyPOJO bgtcompanypojo = (BGTCompanyPOJO)getItem(i);
		// Recycled rows still show the previous logo, so the default is set first with
		// CENTER_INSIDE, and the scale type is switched to CENTER_CROP for the loaded picture.
		companyitemholder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
		companyitemholder.image.setImageResource(R.drawable.def_pic);
		companyitemholder.title.setText(bgtcompanypojo.mName);
		// The count is turned into a string and substituted into the company_topic_count format.
		companyitemholder.subtitle.setText(owner.parent.context.getResources().getString(R.string.company_topic_count, new Object[] {
			(new StringBuilder()).append(bgtcompanypojo.mTopicCount).toString()
		}));
		companyitemholder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		BitmapUtils.loadBitmapInto(bgtcompanypojo.mPicURL, bgtcompanypojo.getPicPath(), companyitemholder.image, true);
		return view;
	}
}
