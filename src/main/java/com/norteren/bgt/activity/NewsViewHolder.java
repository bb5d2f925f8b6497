/*
 * Holds the title, the delete button and the group and child position of one title-only row in the
 * follow list.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder
{

	int childPosition;
	public ImageView deleteButton;
	int groupPosition;
	public TextView title;

	private NewsViewHolder()
	{
	}

	NewsViewHolder(byte marker)
	{
		this();
	}

}
