/*
 * Holds the two text views of one row in the message list.
 */
package com.norteren.bgt.activity;

import android.widget.TextView;

import com.norteren.bgt.ui.DongTaiItemTitleView;

final class MessageViewHolder
{

	public DongTaiItemTitleView content;
	public TextView title;

	private MessageViewHolder()
	{
	}

	/**
	 * The byte is ignored; this constructor only exposes the private one.
	 */
	MessageViewHolder(byte marker)
	{
		this();
	}

}
