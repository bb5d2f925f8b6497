package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the "my exposures" list (user_baoguan_item).
 */
final class BaoGuanItemHolder
{

	TextView contentView;
	TextView timeView;
	TextView titleView;
	TextView statusTextView;
	TextView productView;
	ImageView statusImageView;
	View primaryButton;
	View secondaryButton;
	View markView;
	View statusLayout;
	int position;

	/**
	 * marker is never read.
	 */
	BaoGuanItemHolder(byte marker)
	{
	}

}
