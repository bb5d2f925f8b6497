/*
 * Holds the row views that HangyeEventAdapter finds once per inflated row and stores as the view
 * tag.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView commentCount;

	TextView endTime;

	TextView rank;

	TextView temperature;

	ImageView thumbnail;

	TextView title;
}
