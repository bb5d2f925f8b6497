/*
 * Starts the test activity picked in TestActivity's list: the clicked position indexes
 * TestActivity.activities, the same array and order ActivityListAdapter draws the rows from.
 */
package com.norteren.bgt.test;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ActivityItemClickListener implements AdapterView.OnItemClickListener {

	final TestActivity activity;

	ActivityItemClickListener(final TestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		final Class clazz = activity.activities[position];
		final Intent intent = new Intent();
		intent.setClass(activity, clazz);
		activity.startActivity(intent);
	}

}
