/*
 * HomeSizeListener posts this to make the home back button visible again, reaching the activity
 * through the listener's owner.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class HomeTipShowRunnable
	implements Runnable
{

	HomeTipShowRunnable(HomeSizeListener homesizelistener)
	{
		owner = homesizelistener;
	}

	@Override
	public final void run()
	{
		owner.owner.backButton.setVisibility(View.VISIBLE);
	}

	final HomeSizeListener owner;
}
