/*
 * Two linked scrolling columns for picking a province and a city, filled from AppUtils.getCityList
 * at construction or from an onGetCityData event while attached. Each column keeps its choice in
 * provinceIndex or cityIndex, taken from the row third from the top as the user scrolls. When
 * scrolling stops, a task posted to the main handler snaps that row into line, reloads the city
 * column from the chosen province if needed, and calls the OnCityChangedListener. setSelection
 * drives the same state from ids.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

import java.util.ArrayList;

public class CopyOfWidgetSelectedCity extends RelativeLayout {
	/**
	 * Registered for onGetCityData only while attached, so a list arriving later repopulates both
	 * columns.
	 */
	private EventHandler eventHandler = new CityDataHandler(this);
	
	ListView provinceList;
	ListView cityList;

	/**
	 * Color state list resource id applied to each row's text; 0 keeps the layout's own color.
	 */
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
		EventHandler.addEventHandler(getEvents(), eventHandler);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}

	private void init() {
		View.inflate(getContext(), R.layout.widget_city, this);

		// With a null list both columns stay unset until an onGetCityData event supplies data.
		ArrayList cityList = AppUtils.getCityList();
		if (cityList != null) {
			populate(cityList);
		}
	}

	/**
	 * Id searches skip the first two and last two entries, and a stored index maps to list
	 * position index - 2, which places the chosen row third from the top.
	 */
	ListBaseAdapter provinceAdapter = new ProvinceAdapter(this);
	int cityIndex, provinceIndex;
	ListBaseAdapter cityAdapter = new CityAdapter(this);
    public void setSelection(BGTLocationPOJO province, BGTLocationPOJO city) {
        setSelection(province.mId, city.mId);
    }
	/**
	 * Both ids must be non-null whenever the matching adapter has items, since equals is called on
	 * them; an id that is not found leaves its index at 2. Example: a province at adapter position
	 * 6 scrolls the list to position 4, making it the third visible row.
	 */
	public void setSelection(String provinceId, String cityId) {
		if(provinceAdapter.hasItems()) {//找到省
			provinceIndex=2;
			for(int i=2;i<(provinceAdapter.getItems().size()-2);i++) {
				BGTLocationPOJO item = (BGTLocationPOJO) provinceAdapter.getItems().get(i);
				if(provinceId.equals(item.mId)) {
					provinceIndex = i;
					break;
				}
			}
			provinceList.setSelection(provinceIndex-2);
			
			//刷新城市列表
			BGTLocationPOJO item = (BGTLocationPOJO) provinceAdapter.getItems().get(provinceIndex);
			// A city list of exactly four entries has nothing between the two leading and two
			// trailing entries the scans skip, so a copy of the province with its id and name goes
			// in at position 2; the list is changed in place, so afterwards its size is 5 and this
			// does not repeat.
			if(item.mListCity.size()==4) {
				BGTLocationPOJO temp = new BGTLocationPOJO();
				temp.mId = item.mId;
				temp.mName = item.mName;
				item.mListCity.add(2, temp);
			}			
			// Replaced before the city search below, so cityId is looked up among the chosen
			// province's cities.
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
			OnCityChangedListener current = listener;
			provinceAdapter.getItem(provinceIndex);
			cityAdapter.getItem(cityIndex);
			current.onCityChanged();
		}		
	}

	OnCityChangedListener listener;

	/**
	 * Needs at least three provinces, since the city column starts from the province at position
	 * 2. CityDataHandler can call this again while attached; each call rebinds both adapters and
	 * listeners and resets both indices to 2.
	 */
	final void populate(ArrayList cities) {		
		// 填充省
		this.provinceList = (ListView) findViewById(R.id.province);
		provinceAdapter.setItems(cities);
		provinceList.setAdapter(provinceAdapter);
		this.provinceIndex = 2;
		provinceList.setOnTouchListener(new ProvinceTouchListener(this));		
		
		// 填充省默认的第一个城市
		provinceList.setOnScrollListener(new ProvinceScrollListener(this));
			
		// 填充市默认的第一个县级市
		this.cityList = (ListView) findViewById(R.id.city);
		this.cityAdapter.setItems(((BGTLocationPOJO) this.provinceAdapter.getItems().get(2)).mListCity);
		this.cityIndex=2;
		cityList.setAdapter(cityAdapter);
		cityList.setOnTouchListener(new CityTouchListener(this));		
		cityList.setOnScrollListener(new CityScrollListener(this));

		// Posted rather than called here because populate first runs inside the constructor,
		// before any listener can be set; the posted report still reaches a listener set right
		// afterwards.
		if (provinceAdapter.hasItems() && cityAdapter.hasItems()) {
			// 缺省显示在默认的城市
			JKApp.mainHandler.post(new DefaultSelectionReport(this));
		}
	}

	public void setItemColor(int color) {
		this.itemColor = color;
	}

	public void setOnCityChangedListener(OnCityChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Static class holding the widget explicitly; a null list is ignored.
	 */
	static class CityDataHandler extends EventHandler {
		final CopyOfWidgetSelectedCity widget;

		CityDataHandler(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public void onGetCityData(ArrayList cities) {
			if (cities != null) {
				widget.populate(cities);
			}
		}
	}

	/**
	 * On press the list asks its ancestors not to intercept, so a vertical drag stays in this
	 * column even inside a scrolling or paging parent; release or cancel hands interception back.
	 * Returning false lets the ListView still handle the event itself.
	 */
	static class ProvinceTouchListener implements View.OnTouchListener {
		final CopyOfWidgetSelectedCity widget;

		ProvinceTouchListener(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				// 在ListView 上拖动
				widget.provinceList.requestDisallowInterceptTouchEvent(true);
			} else if(event.getAction() == MotionEvent.ACTION_UP 
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				/*
				 * The object has reported that the an ACTION_CANCEL or
				 * ACTION_UP event has occurred.
				 */
				widget.provinceList.requestDisallowInterceptTouchEvent(false);
			}				

			return false;
		}
	}

	static class ProvinceScrollListener implements AbsListView.OnScrollListener {
		final CopyOfWidgetSelectedCity widget;

		ProvinceScrollListener(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {		
			// The snap task is posted only once scrolling comes to rest, and runs after the
			// current callbacks on the main thread.
			if (scrollState == SCROLL_STATE_IDLE) {
				JKApp.mainHandler.post(new ProvinceSnapTask(this));	
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Tracks the row that will end up third from the top: child 2 if the first visible
			// child is less than half hidden, otherwise child 3. Example: firstVisibleItem 5 and
			// row height 80; a top of -30 is above -40, so provinceIndex becomes 7, while -50
			// makes it 8. The old row is deselected only while it is still on screen.
			if(widget.provinceList.getChildCount()>0){
				View first=widget.provinceList.getChildAt(0);		
				int height=first.getHeight();
				if(first.getTop()>-height/2) {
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

	static class ProvinceSnapTask implements Runnable {
		final ProvinceScrollListener scrollListener;

		ProvinceSnapTask(ProvinceScrollListener scrollListener) {
			this.scrollListener = scrollListener;
		}

		@Override
		public void run() {
			// 选取中间一个
			View view=scrollListener.widget.provinceList.getChildAt(0);
			int height=view.getHeight();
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
			scrollListener.widget.cityIndex=2;
			scrollListener.widget.cityList.smoothScrollToPosition(0);
			// 选择地址回调
			if (scrollListener.widget.listener != null) {
				OnCityChangedListener listener = scrollListener.widget.listener;
				scrollListener.widget.provinceAdapter.getItem(scrollListener.widget.provinceIndex);
				scrollListener.widget.cityAdapter.getItem(scrollListener.widget.cityIndex);
				listener.onCityChanged();
			}									
		}
	}

	/**
	 * Same interception handling as ProvinceTouchListener, for the city column.
	 */
	static class CityTouchListener implements View.OnTouchListener {
		final CopyOfWidgetSelectedCity widget;

		CityTouchListener(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				// 在ListView 上拖动
				widget.cityList.requestDisallowInterceptTouchEvent(true);
			} else if(event.getAction() == MotionEvent.ACTION_UP 
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				/*
				 * The object has reported that the an ACTION_CANCEL or
				 * ACTION_UP event has occurred.
				 */
				widget.cityList.requestDisallowInterceptTouchEvent(false);
			}				

			return false;
		}
	}

	static class CityScrollListener implements AbsListView.OnScrollListener {
		final CopyOfWidgetSelectedCity widget;

		CityScrollListener(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {		
			if (scrollState == SCROLL_STATE_IDLE) {
				JKApp.mainHandler.post(new CitySnapTask(this));	
			}
		}

		/**
		 * Same tracking as ProvinceScrollListener.onScroll, applied to cityList and cityIndex.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if(widget.cityList.getChildCount()>0){
				View first=widget.cityList.getChildAt(0);		
				int height=first.getHeight();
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

	static class CitySnapTask implements Runnable {
		final CityScrollListener scrollListener;

		CitySnapTask(CityScrollListener scrollListener) {
			this.scrollListener = scrollListener;
		}

		@Override
		public void run() {
			// 选取中间一个
			View view=scrollListener.widget.cityList.getChildAt(0);
			int height=view.getHeight();
			if(view.getTop()>-height/2) {
				scrollListener.widget.cityList.smoothScrollBy(view.getTop(), 500);
			} else {
				scrollListener.widget.cityList.smoothScrollBy(view.getTop()+height,500);
			}
			// 选择地址回调
			if (scrollListener.widget.listener != null) {
				OnCityChangedListener listener = scrollListener.widget.listener;
				scrollListener.widget.provinceAdapter.getItem(scrollListener.widget.provinceIndex);
				scrollListener.widget.cityAdapter.getItem(scrollListener.widget.cityIndex);
				listener.onCityChanged();
			}									
		}
	}

	/**
	 * Posted from populate to report the starting 2 and 2 selection if a listener is set by the
	 * time it runs.
	 */
	static class DefaultSelectionReport implements Runnable {
		final CopyOfWidgetSelectedCity widget;

		DefaultSelectionReport(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public void run() {
			if (widget.listener != null) {
				OnCityChangedListener listener = widget.listener;
				widget.provinceAdapter.getItem(widget.provinceIndex);
				widget.cityAdapter.getItem(widget.cityIndex);
				listener.onCityChanged();
			}
		}
	}

	static class ProvinceAdapter extends ListBaseAdapter {
		final CopyOfWidgetSelectedCity widget;

		ProvinceAdapter(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through the tag holding their TextView. Each bound row is deselected
			// because a reused view may still be marked selected; the scroll listeners mark the
			// third visible row again.
			if (convertView == null) {
				convertView = View.inflate(widget.getContext(),
						R.layout.widget_selectedcity_item, null);
				TextView text = (TextView) convertView.findViewById(
						R.id.widget_city_item_textview);
				if (widget.itemColor != 0) {
					text.setTextColor(widget.getContext().getResources()
							.getColorStateList(widget.itemColor));
				}
				convertView.setTag(text);
			}

			BGTLocationPOJO data = (BGTLocationPOJO) getItem(position);
			((TextView) convertView.getTag()).setText(data.mName);
			convertView.setSelected(false);
			return convertView;
		}
	}

	/**
	 * Same row binding as ProvinceAdapter, over the chosen province's city list.
	 */
	static class CityAdapter extends ListBaseAdapter {
		final CopyOfWidgetSelectedCity widget;

		CityAdapter(CopyOfWidgetSelectedCity widget) {
			this.widget = widget;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(widget.getContext(),
						R.layout.widget_selectedcity_item, null);
				TextView text = (TextView) convertView.findViewById(
						R.id.widget_city_item_textview);
				if (widget.itemColor != 0) {
					text.setTextColor(widget.getContext().getResources()
							.getColorStateList(widget.itemColor));
				}
				convertView.setTag(text);
			}

			BGTLocationPOJO data = (BGTLocationPOJO) getItem(position);
			((TextView) convertView.getTag()).setText(data.mName);
			convertView.setSelected(false);
			return convertView;
		}
	}

	/**
	 * Called with no arguments after each settled scroll, after setSelection, and once after
	 * populate.
	 */
	public interface OnCityChangedListener {
		void onCityChanged();
	}
}
