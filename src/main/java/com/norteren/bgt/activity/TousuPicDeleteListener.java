/*
 * Handles the buttons of a SureDialog for one picture. Every click dismisses the dialog, and only
 * the OK button removes the picture at position from the shared currentTousu list and rebinds the
 * adapter.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.SureDialog;

final class TousuPicDeleteListener implements View.OnClickListener {
	
	PageViewTousu pageView;
	SureDialog dialog;
	int position;
	
	TousuPicDeleteListener(PageViewTousu oPage, SureDialog dialog, int position) {
		pageView = oPage;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		final int id = v.getId();
		if (PageViewTousu.currentTousu == null || PageViewTousu.currentTousu.mPicList == null)
			return;

		switch (id) {
		case R.id.btn_ok:
			// A negative or out-of-range position is ignored rather than throwing.
			if (position >= 0 && position < PageViewTousu.currentTousu.mPicList.size()) {
				PageViewTousu.currentTousu.mPicList.remove(position);
				pageView.picAdapter.setItems(PageViewTousu.currentTousu.mPicList);
			}
			break;
		}	
			
	}
	
}
