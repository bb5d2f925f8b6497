/*
 * Lets the user pick pictures. onShow shows the home activity's progress indicator and runs a
 * PicSelectLoader task for this page. Save copies the selected adapter's items into the picture
 * list of PageViewTousu.currentTousu and pops the page; Back pops it without copying.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.ListBaseAdapter;

import java.util.List;

class PageViewPicSelect extends AbstractPageView implements OnClickListener {

	ListBaseAdapter picAdapter;
	private ListBaseAdapter selectedAdapter;
	private PageViewContainer container;

	@Override
	public final void onShow() {
		super.onShow();

		((HomeActivity) contentView.getContext()).showDefaultProgress();
		JKApp.runTask(new PicSelectLoader(this));
	}

	@Override
	public final void onHide() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.save == id) {
			List list = selectedAdapter.getItems();
			// The list is copied only when both it and the current item exist; either way the page
			// is popped.
			if (list != null && PageViewTousu.currentTousu != null) {
				PageViewTousu.currentTousu.mPicList = list;
			}
			container.popPage();
		} else if (R.id.back == id) {
			container.popPage();
		}
	}
}
