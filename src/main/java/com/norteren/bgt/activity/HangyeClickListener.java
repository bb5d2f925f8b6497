/*
 * Routes clicks on the owning industry page: the header button reloads the event list, and the
 * view with id like opens a user home page on the page stack.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.norteren.bgt.R;

final class HangyeClickListener implements View.OnClickListener {
	 HangyeClickListener(PageViewHangye hangye) {
		 owner = hangye;
	}

	public final void onClick(View view) {
		int i = view.getId();
		if (view == owner.headerButton){
			// Reloading does nothing until events are shown and an industry is selected;
			// setRefreshing shows the spinner before loadData runs.
			if (owner.eventAdapter.hasItems() && (owner.selectedIndustry != null)){
				owner.pullRefreshList.setRefreshing();
				owner.loadData(false, true);
			}
		} else if (R.id.like == i) {
			UserHomePageView userPage = new UserHomePageView(
					owner.contentView.getContext(), owner.container);
			owner.container.pushPage(userPage, AnimationUtils.loadAnimation(
					owner.context, R.anim.push_in_down));
		}
	}
	final PageViewHangye owner;
}
