/*
 * Plain holder for the views of one exposure list row, with no behavior.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BaoGuanViewHolder
{

	int type;
	public TextView author;
	public TextView count;
	public TextView date;
	public View divider;
	public View footerView;
	public TextView subtitle;
	public View tagView;
	public ImageView avatar;
	public TextView title;
	public View actionView;

	private BaoGuanViewHolder()
	{
	}

	/**
	 * The byte is ignored; this package-visible constructor only forwards to the private one.
	 */
	BaoGuanViewHolder(byte marker)
	{
		this();
	}

}
