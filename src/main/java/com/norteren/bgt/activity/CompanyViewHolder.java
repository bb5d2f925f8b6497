/*
 * Holds the views of one followed-company row and the group and child position that row currently
 * shows.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class CompanyViewHolder
{

	int childPosition;
	public TextView count;
	int groupPosition;
	public ImageView deleteButton;
	public TextView name;
	public ImageView picture;

	private CompanyViewHolder()
	{
	}

	CompanyViewHolder(byte marker)
	{
		this();
	}

}
