/*
 * Updates the home chrome around container page changes. During a change, the menu panel and back
 * button are hidden and showingSplash is set. Afterwards the back button returns only for
 * qualifying pages, and showingSplash is cleared only for them.
 */
package com.norteren.bgt.activity;

import android.view.View;
import com.norteren.bgt.ui.PageViewContainer;

final class HomePageViewListener
	implements PageViewContainer.OnPageViewChanged
{

	HomePageViewListener(HomeActivity homeactivity)
	{
		owner = homeactivity;
	}

	@Override
	public final void onPageViewChanged()
	{
		// the back button only shows on top-level pages other than splash and intro, or on the home page
		if(owner.pageContainer.getDepth() == 1 && !(owner.pageContainer.getCurrentPage() instanceof SplashPageView) && !(owner.pageContainer.getCurrentPage() instanceof HelloPageView) || HomeActivity.isMainPage(owner.pageContainer.getCurrentPage()))
		{
			// The button stays hidden while HomeSizeListener reports the keyboard open. That
			// listener reshows it when the view regains full height on a main page.
			if(!owner.keyboardShown)
				owner.backButton.setVisibility(View.VISIBLE);
			owner.showingSplash = false;
			return;
		} else
		{
			owner.menuPanel.clearAnimation();
			owner.menuPanel.setVisibility(View.GONE);
			owner.backButton.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	public final void onPageViewChanging()
	{
		owner.showingSplash = true;
		owner.menuPanel.clearAnimation();
		owner.menuPanel.setVisibility(View.GONE);
		owner.backButton.setVisibility(View.GONE);
	}

	final HomeActivity owner;
}
