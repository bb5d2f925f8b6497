/*
 * Adapter base that serves a list of items which can be swapped out; subclasses supply the views.
 */
package com.norteren.bgt.util;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class ListBaseAdapter extends BaseAdapter {

	protected List items;
	
	public final boolean hasItems() {
		return items != null && items.size() > 0;
	}
	
	public final void setItems(List list) {
		items = list;
		// Notifies attached views so they redraw with the new list.
		notifyDataSetChanged();
	}
	
	public final List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A missing list or an out-of-range position gives null instead of throwing.
		if (items != null && position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
