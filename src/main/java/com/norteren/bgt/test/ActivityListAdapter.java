/*
 * Fills TestActivity's list with one large padded TextView per entry of its activities array, each
 * showing that class's simple name.
 */
package com.norteren.bgt.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class ActivityListAdapter extends BaseAdapter {

	final TestActivity activity;

	ActivityListAdapter(TestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.activities.length;
	}

	@Override
	public final Object getItem(final int position) {
		// getItem and getItemId return fixed values; the click listener reads the array by
		// position instead.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// Recycled rows can be cast to TextView because this adapter only ever creates TextViews.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(activity);
		}
		view.setTextSize(30);
		view.setPadding(10, 10, 10, 10);
		view.setText(activity.activities[position].getSimpleName());
		return view;
	}

}
