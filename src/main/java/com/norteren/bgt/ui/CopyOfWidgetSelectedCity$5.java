package com.norteren.bgt.ui;

import android.view.View;
import android.widget.AbsListView;

import com.norteren.bgt.JKApp;

/**
 * City-list version of the province scroll tracker. It keeps cityIndex on the centred row.
 */
class CopyOfWidgetSelectedCity$5 implements AbsListView.OnScrollListener {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$5(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
		if (scrollState == SCROLL_STATE_IDLE) {
			JKApp.mainHandler.post(new CopyOfWidgetSelectedCity$5$1(this));	
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(widget.cityList.getChildCount()>0){
			View first=widget.cityList.getChildAt(0);		
			int height=first.getHeight();
			// Offset 2 while the top row is more than half visible, otherwise 3. Example: height
			// 80 and top -50 is not more than -40, so offset 3.
			if(first.getTop()>-height/2) {
				if(widget.cityIndex-firstVisibleItem >= 0 && widget.cityIndex-firstVisibleItem < widget.cityList.getChildCount()) {
					widget.cityList.getChildAt(widget.cityIndex-firstVisibleItem).setSelected(false);
				}						
				widget.cityIndex=firstVisibleItem+2;
				if(widget.cityList.getChildCount()>2) {
					widget.cityList.getChildAt(2).setSelected(true);
				}
			} else {
				if(widget.cityIndex-firstVisibleItem >= 0 && widget.cityIndex-firstVisibleItem < widget.cityList.getChildCount()) {
					widget.cityList.getChildAt(widget.cityIndex-firstVisibleItem).setSelected(false);
				}							
				widget.cityIndex=firstVisibleItem+3;
				if(widget.cityList.getChildCount()>3) {
					widget.cityList.getChildAt(3).setSelected(true);
				}
			}					
		}
	}
}
