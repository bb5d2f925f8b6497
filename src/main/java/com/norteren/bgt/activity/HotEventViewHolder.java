/*
 * Plain holder for the image view and the five text views of one hot-event row.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class HotEventViewHolder {
	ImageView image;
	TextView titleView;
	TextView addressView;
	TextView countView;
	TextView timeView;
	TextView statusView;
}
