package com.norteren.bgt.ui;

import android.view.View;

import com.norteren.bgt.pojo.BGTLocationPOJO;

/**
 * Runs after scrolling stops. It snaps the nearest row to the top edge, then reloads the cities
 * for the centred province.
 */
class CopyOfWidgetSelectedCity$3$1 implements Runnable {
	final CopyOfWidgetSelectedCity$3 scrollListener;

	CopyOfWidgetSelectedCity$3$1(CopyOfWidgetSelectedCity$3 scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		// 选取中间一个
		View view=scrollListener.widget.provinceList.getChildAt(0);
		// Assumes at least one child is visible. With an empty list, view is null and this throws.
		int height=view.getHeight();
		// Example: height 100 and top -40 is more than -50, so scroll by -40 to show that row
		// fully. At top -60 scroll by 40 to move to the next row.
		if(view.getTop()>-height/2) {
			scrollListener.widget.provinceList.smoothScrollBy(view.getTop(), 500);
		} else {
			scrollListener.widget.provinceList.smoothScrollBy(view.getTop()+height,500);
		}
		// 刷新城市
		BGTLocationPOJO item = (BGTLocationPOJO) scrollListener.widget.provinceAdapter.getItems().get(scrollListener.widget.provinceIndex);
		if(item.mListCity.size()==4) {
			BGTLocationPOJO temp = new BGTLocationPOJO();
			temp.mId = item.mId;
			temp.mName = item.mName;
			item.mListCity.add(2, temp);
		}							
		scrollListener.widget.cityAdapter.setItems(item.mListCity);
		// Each province change resets the city to its first real row, index 2.
		scrollListener.widget.cityIndex=2;
		scrollListener.widget.cityList.smoothScrollToPosition(0);
		// 选择地址回调
		if (scrollListener.widget.listener != null) {
			CopyOfWidgetSelectedCity$OnCityChangedListener listener = scrollListener.widget.listener;
			scrollListener.widget.provinceAdapter.getItem(scrollListener.widget.provinceIndex);
			scrollListener.widget.cityAdapter.getItem(scrollListener.widget.cityIndex);
			listener.onCityChanged();
		}									
	}
}
