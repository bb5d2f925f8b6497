package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

import java.util.ArrayList;

/**
 * Two-wheel province and city picker. Row lists carry two padding rows at each end, so the centred
 * row is index 2 above the first visible one.
 */
public class CopyOfWidgetSelectedCity extends RelativeLayout {
	private EventHandler eventHandler = new CopyOfWidgetSelectedCity$1(this);
	
	ListView provinceList;
	ListView cityList;

	int itemColor = 0;

	private static Event[] getEvents() {
		return new Event[] { Event.onGetCityData };
	}

	public CopyOfWidgetSelectedCity(Context context) {
		super(context);
		init();
	}

	public CopyOfWidgetSelectedCity(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, so city data that arrives later refills the lists
		// without leaking the view after detach.
		EventHandler.addEventHandler(getEvents(), eventHandler);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}

	private void init() {
		View.inflate(getContext(), R.layout.widget_city, this);

		// The lists are filled now if city data is already loaded. Otherwise onGetCityData fills
		// them later.
		ArrayList cityList = AppUtils.getCityList();
		if (cityList != null) {
			populate(cityList);
		}
	}

	ListBaseAdapter provinceAdapter = new CopyOfWidgetSelectedCity$7(this);
	int cityIndex, provinceIndex;
	ListBaseAdapter cityAdapter = new CopyOfWidgetSelectedCity$8(this);
    public void setSelection(BGTLocationPOJO province, BGTLocationPOJO city) {
        setSelection(province.mId, city.mId);
    }
	public void setSelection(String provinceId, String cityId) {
		// Only indices 2 to size-3 are searched, skipping the padding rows. If there is no match
		// the first real province (index 2) is used.
		if(provinceAdapter.hasItems()) {//找到省
			provinceIndex=2;
			for(int i=2;i<(provinceAdapter.getItems().size()-2);i++) {
				BGTLocationPOJO item = (BGTLocationPOJO) provinceAdapter.getItems().get(i);
				if(provinceId.equals(item.mId)) {
					provinceIndex = i;
					break;
				}
			}
			// Subtracting 2 puts the chosen row at the top, so with two padding rows above it, it
			// sits centred.
			provinceList.setSelection(provinceIndex-2);
			
			//刷新城市列表
			BGTLocationPOJO item = (BGTLocationPOJO) provinceAdapter.getItems().get(provinceIndex);
			// Size 4 means padding only, with no real city. The province itself is added as the
			// single city. This changes the shared list, so it happens at most once.
			if(item.mListCity.size()==4) {
				BGTLocationPOJO temp = new BGTLocationPOJO();
				temp.mId = item.mId;
				temp.mName = item.mName;
				item.mListCity.add(2, temp);
			}			
			cityAdapter.setItems(item.mListCity);				
		}
		
		if(cityAdapter.hasItems()) {
			cityIndex = 2;
			for(int i=2;i<(cityAdapter.getItems().size()-2);i++) {
				BGTLocationPOJO item = (BGTLocationPOJO) cityAdapter.getItems().get(i);
				if(cityId.equals(item.mId)) {
					cityIndex = i;
					break;
				}
			}
			cityList.setSelection(cityIndex-2);
		}

		// 选择地址回调
		if (listener != null) {
			CopyOfWidgetSelectedCity$OnCityChangedListener current = listener;
			// The results of these getItem calls are discarded. The listener has to read
			// provinceIndex and cityIndex itself.
			provinceAdapter.getItem(provinceIndex);
			cityAdapter.getItem(cityIndex);
			current.onCityChanged();
		}		
	}

	CopyOfWidgetSelectedCity$OnCityChangedListener listener;

	final void populate(ArrayList cities) {		
		// 填充省
		this.provinceList = (ListView) findViewById(R.id.province);
		provinceAdapter.setItems(cities);
		provinceList.setAdapter(provinceAdapter);
		this.provinceIndex = 2;
		provinceList.setOnTouchListener(new CopyOfWidgetSelectedCity$2(this));		
		
		// 填充省默认的第一个城市
		provinceList.setOnScrollListener(new CopyOfWidgetSelectedCity$3(this));
			
		// 填充市默认的第一个县级市
		this.cityList = (ListView) findViewById(R.id.city);
		// Assumes the data has at least 3 rows, so index 2 exists. Fewer rows throw here.
		this.cityAdapter.setItems(((BGTLocationPOJO) this.provinceAdapter.getItems().get(2)).mListCity);
		this.cityIndex=2;
		cityList.setAdapter(cityAdapter);
		cityList.setOnTouchListener(new CopyOfWidgetSelectedCity$4(this));		
		cityList.setOnScrollListener(new CopyOfWidgetSelectedCity$5(this));

		if (provinceAdapter.hasItems() && cityAdapter.hasItems()) {
			// 缺省显示在默认的城市
			JKApp.mainHandler.post(new CopyOfWidgetSelectedCity$6(this));
		}
	}

	public void setItemColor(int color) {
		this.itemColor = color;
	}

	public void setOnCityChangedListener(CopyOfWidgetSelectedCity$OnCityChangedListener listener) {
		this.listener = listener;
	}
}
