/*
 * Holds the title, heat, comment-count and time views of one event search row, reused through the
 * row's tag.
 */
package com.norteren.bgt.activity;

import android.widget.TextView;

final class SearchEventItemHolder
{
	TextView commentCountView;
	final SearchResultPageView.SearchResultEventView owner;
	TextView temperatureView;
	TextView timeView;
	TextView titleView;

	SearchEventItemHolder(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
	}
}
