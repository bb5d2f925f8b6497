/*
 * Caches the logo, title and subtitle views of one company search row so the adapter can refill a
 * recycled row without looking them up again.
 */
package com.norteren.bgt.activity;

import android.widget.TextView;

import com.norteren.bgt.ui.AutoRecycleImageView;

final class CompanyItemHolder
{
	AutoRecycleImageView image;
	final SearchResultPageView.SearchResultCompanyView owner;
	TextView subtitle;
	TextView title;

	private CompanyItemHolder(SearchResultPageView.SearchResultCompanyView searchresultcompanyview)
	{
		super();
		owner = searchresultcompanyview;
	}

	CompanyItemHolder(SearchResultPageView.SearchResultCompanyView searchresultcompanyview, byte byte0)
	{
		this(searchresultcompanyview);
	}
}
