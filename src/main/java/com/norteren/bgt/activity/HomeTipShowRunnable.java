package com.norteren.bgt.activity;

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
		// Restores the home back button once the keyboard has closed.
		owner.owner.backButton.setVisibility(0);
	}

	final HomeSizeListener owner;
}
