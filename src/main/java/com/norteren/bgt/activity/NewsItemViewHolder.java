/*
 * Caches a news row's child views so getView looks them up only once per inflated row.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsItemViewHolder
{

	private NewsItemViewHolder()
	{
	}

	NewsItemViewHolder(byte byte0)
	{
		this();
	}

	ImageView dividerView;
	ImageView iconView;
	TextView titleView;
	TextView summaryView;
	TextView timeView;
	TextView dateView;
}
