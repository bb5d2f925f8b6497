package com.norteren.bgt.ui;

import android.view.View;
import android.widget.AbsListView;

import com.norteren.bgt.JKApp;

/**
 * Tracks which province row sits in the centre slot while scrolling and marks only that row
 * selected.
 */
class CopyOfWidgetSelectedCity$3 implements AbsListView.OnScrollListener {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$3(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
		if (scrollState == SCROLL_STATE_IDLE) {
			// Posted so the snap runs after the list has finished its idle-state handling.
			JKApp.mainHandler.post(new CopyOfWidgetSelectedCity$3$1(this));	
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(widget.provinceList.getChildCount()>0){
			View first=widget.provinceList.getChildAt(0);		
			int height=first.getHeight();
			// If the first row is still more than half visible, the centre row is the third
			// visible child (offset 2). Otherwise the list is treated as shifted one row, giving
			// offset 3.
			if(first.getTop()>-height/2) {
				// The bounds check skips clearing when the old selection has scrolled off screen.
				if(widget.provinceIndex-firstVisibleItem >= 0 && widget.provinceIndex-firstVisibleItem < widget.provinceList.getChildCount()) {
					widget.provinceList.getChildAt(widget.provinceIndex-firstVisibleItem).setSelected(false);
				}						
				widget.provinceIndex=firstVisibleItem+2;
				if(widget.provinceList.getChildCount()>2) {
					widget.provinceList.getChildAt(2).setSelected(true);
				}
			} else {
				if(widget.provinceIndex-firstVisibleItem >= 0 && widget.provinceIndex-firstVisibleItem < widget.provinceList.getChildCount()) {
					widget.provinceList.getChildAt(widget.provinceIndex-firstVisibleItem).setSelected(false);
				}							
				widget.provinceIndex=firstVisibleItem+3;
				if(widget.provinceList.getChildCount()>3) {
					widget.provinceList.getChildAt(3).setSelected(true);
				}
			}					
		}
	}
}
