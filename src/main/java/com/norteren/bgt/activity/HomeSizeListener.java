/*
 * Tracks the soft keyboard from root view size changes, only while the home activity's currentPage
 * is 0. It updates keyboardShown and the back button. Once the height is back on a main page, it
 * posts a runnable that reshows the button.
 */
package com.norteren.bgt.activity;

import android.view.View;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.ScreenInfo;

final class HomeSizeListener extends EventHandler
{

	HomeSizeListener(HomeActivity homeactivity)
	{
		super();
		owner = homeactivity;
	}

	@Override
	public final void onViewSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Size changes on any other currentPage are ignored.
		if(owner.currentPage == 0)
		{
			// a short view means the soft keyboard is open
			if(h < ScreenInfo.maxRootHeight)
			{
				owner.keyboardShown = true;
				owner.backButton.setVisibility(View.GONE);
			} else
			{
				owner.keyboardShown = false;
				if(HomeActivity.isMainPage(owner.pageContainer.getCurrentPage()))
					owner.pageContainer.post(new HomeTipShowRunnable(this));
			}
		}
	}

	final HomeActivity owner;
}
