/*
 * Shows a two-wheel province and city picker. Province data comes from AppUtils.getCityList() when
 * the view is built, or later from the onGetCityData event. bindCities fills the first wheel, and
 * each province's mListCity fills the second. provinceIndex and cityIndex are shared: the wheel
 * callbacks and setSelection write them, and the getters and the change listener read them. The
 * event handler is registered only while the view is attached.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.util.AppUtils;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.b;
import kankan.wheel.widget.c;

public class WidgetSelectedCity extends FrameLayout {

	WheelView provinceWheel, cityWheel;
	Adapter provinceAdapter, cityAdapter;
	/**
	 * Positions within the two adapters. Both start at 0, and setSelection stores -1 when an id is
	 * not found, which the getters turn into null.
	 */
	int provinceIndex, cityIndex;
	OnCityChangedListener cityChangedListener;

	public WidgetSelectedCity(Context context) {
		super(context);
		initView();
	}

	public WidgetSelectedCity(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WidgetSelectedCity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Inflates the layout that holds provinceWheel and cityWheel. The wheels are filled now only
	 * if a list is already cached; otherwise they stay empty until onGetCityData arrives.
	 */
	private void initView() {
		View.inflate(getContext(), R.layout.widget_pick_city, this);

		ArrayList cityList = AppUtils.getCityList();
		if (cityList != null)
			bindCities(cityList);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Adds and removes use the same event array from getEventTypes, so the handler is removed
		// on detach and is not called again until the view is reattached.
		EventHandler.addEventHandler(getEventTypes(), cityDataHandler);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventHandler.removeEventHandler(getEventTypes(), cityDataHandler);
	}

	private static Event[] getEventTypes() {
		
		return new Event[] { Event.onGetCityData };
	}

	private EventHandler cityDataHandler = new EventHandler() {

		// Skipped while the view is not shown, so a hidden picker keeps its old data until the
		// next event; rebinding replaces both adapters.
		public void onGetCityData(ArrayList cityList) {
			if (isShown() && cityList != null) // 如果是隐藏的就不去处理了
				bindCities(cityList);
		}
	};

	/**
	 * Returns null before any binding, or after setSelection found no matching province id.
	 */
	public final BGTLocationPOJO getSelectedProvince() {
		return (provinceAdapter == null || provinceIndex == -1) ? null : (BGTLocationPOJO) provinceAdapter.b(provinceIndex);
	}

	public final BGTLocationPOJO getSelectedCity() {
		return (cityAdapter == null || cityIndex == -1) ? null : (BGTLocationPOJO) cityAdapter.b(cityIndex);
	}

	public void setSelection(BGTLocationPOJO selectedProvince, BGTLocationPOJO selectedCity) {
		setSelection(selectedProvince.mId, selectedCity.mId);
	}

	/**
	 * Both ids are found by linear search. The city id is searched only after the city adapter has
	 * been rebuilt from the matched province. If the province id is missing, the city wheel keeps
	 * its previous adapter, and the listener still fires with a null province.
	 */
	public void setSelection(String selectedProvinceId, String selectedCityId) {

		provinceIndex = indexOfCity(provinceAdapter, selectedProvinceId);
		if (provinceIndex != -1) {
			provinceWheel.setCurrentItem(provinceIndex);
			cityAdapter = new Adapter(this, getContext(), toPojoArray(((BGTLocationPOJO) provinceAdapter.b(provinceIndex)).mListCity));
			cityWheel.setViewAdapter(cityAdapter);
			// 在cityAdapter改变后,cityIndex有可能越界
			cityIndex = indexOfCity(cityAdapter, selectedCityId);
			if (cityIndex != -1) {
				cityWheel.setCurrentItem(cityIndex);
			}
		}
		if (cityChangedListener != null) {
			// Fires even when nothing matched, passing null for each side that is -1 or not yet
			// bound.
			cityChangedListener.onCityChanged(provinceIndex == -1 ? null : (BGTLocationPOJO) provinceAdapter.b(provinceIndex),
					getSelectedCity());
		}
	}

	/**
	 * Builds the province adapter from the whole list and hooks the wheel callbacks. It starts the
	 * city wheel on the first province's cities at row 0, but it does not reset provinceIndex or
	 * cityIndex.
	 */
	final void bindCities(ArrayList cityList) {

		provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
		cityWheel = (WheelView) findViewById(R.id.cityWheel);

		provinceAdapter = new Adapter(this, getContext(), toPojoArray(cityList));
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.a(new b() {

			public final void a() {
				// 将cityIndex设为0,在和城市联动时,只要省发生改变,就需要重新选择城市
				cityIndex = 0;
			}
		});
		provinceWheel.a(new c() {

			public final void a(WheelView wheel) {

				// The value from wheel.d() becomes provinceIndex, and the province at that row
				// supplies the new city list through mListCity.
				int index = provinceIndex = wheel.d();
				BGTLocationPOJO province = (BGTLocationPOJO) provinceAdapter.b(index);

				if (province != null) {
					cityAdapter = new Adapter(WidgetSelectedCity.this, getContext(), toPojoArray(province.mListCity));
					cityWheel.setViewAdapter(cityAdapter);
					// 在cityAdapter改变后,cityIndex有可能越界
					if (cityIndex != -1 )
						cityWheel.setCurrentItem(cityIndex);
					if (cityChangedListener != null) {
						// Reports the province together with the row at cityIndex in the newly
						// built city adapter.
						cityChangedListener.onCityChanged(province, (BGTLocationPOJO) cityAdapter.b(cityIndex));
					}
				}
			}
		});

		// On an empty list, the city wheel keeps whatever adapter it had before.
		if (cityList.size() > 0) {
			cityAdapter = new Adapter(this, getContext(), toPojoArray(((BGTLocationPOJO) cityList.get(0)).mListCity));
			cityWheel.setViewAdapter(cityAdapter);
			cityWheel.setCurrentItem(0);
		}

		cityWheel.a(new c() {

			public final void a(WheelView wheel) {

				// Only cityIndex changes here; the province comes from the last province callback
				// or setSelection.
				cityIndex = wheel.d();
				if (cityChangedListener != null) {
					cityChangedListener.onCityChanged((BGTLocationPOJO) provinceAdapter.b(provinceIndex), (BGTLocationPOJO) cityAdapter.b(cityIndex));
				}
			}
		});
	}

	/**
	 * Compares mId with equals and returns the first match, so duplicate ids resolve to the
	 * earliest row. A null adapter or a null id gives -1. The same search serves provinces and
	 * cities.
	 */
	private static int indexOfCity(Adapter adapter, String cityId) {

		if (adapter != null)
			for (int i = 0; i < adapter.c(); i++) {
				if (((BGTLocationPOJO) adapter.b(i)).mId.equals(cityId))
					return i;
			}
		return -1;
	}

	/**
	 * 0 keeps the adapter's default text colour. Any other value is loaded as a colour state list
	 * resource, so it must be a resource id.
	 */
	int itemColor = 0;

	public void setItemColor(int color) {
		itemColor = color;
	}

	/**
	 * Holds the owning widget so each row can read itemColor and can compare itself with the
	 * wheel's d() position.
	 */
	static class Adapter extends kankan.wheel.widget.a.c {
		final WidgetSelectedCity city;

		public Adapter(WidgetSelectedCity city, Context context, BGTLocationPOJO[] cities) {
			super(context, cities);
			this.city = city;
		}

		public final CharSequence a(int index) {
			return ((BGTLocationPOJO[]) g)[index].mName;
		}

		public final View a(int index, View cachedView, ViewGroup parent) {
			TextView textView = (TextView) super.a(index, cachedView, parent);
			if (city.itemColor != 0)
				textView.setTextColor(a().getResources().getColorStateList(city.itemColor));

			// An adapter identical to provinceAdapter checks provinceWheel; every other adapter
			// checks cityWheel. The matching row gets the selected state, which a colour state
			// list can style.
			int cuerretIndex = (this == city.provinceAdapter) ? city.provinceWheel.d() : city.cityWheel.d();
			if (index == cuerretIndex) {
				textView.setSelected(true);
			} else {
				textView.setSelected(false);
			}
			return textView;
		}

		public final View a(View noEmptyView, ViewGroup parent) {
			TextView textView = (TextView) super.a(noEmptyView, parent);
			// A null view is passed back unchanged; otherwise its text is cleared.
			if (textView == null || !(textView instanceof TextView))
				return textView;
			textView.setText("");
			return textView;
		}
	}

	/**
	 * A null list gives an empty array. Each element is cast, so any entry that is not a
	 * BGTLocationPOJO throws ClassCastException.
	 */
	static BGTLocationPOJO[] toPojoArray(ArrayList cities) {
		final int count = cities == null ? 0 : cities.size();
		BGTLocationPOJO[] pojos = new BGTLocationPOJO[count];
		for (int i = 0; i < count; ++i) {
			pojos[i] = (BGTLocationPOJO) cities.get(i);
		}
		return pojos;
	}

	/**
	 * Called from setSelection with null for either side that did not match or is not bound.
	 */
	public static interface OnCityChangedListener {

		public abstract void onCityChanged(BGTLocationPOJO province, BGTLocationPOJO city);
	}

	public void setOnCityChangedListener(OnCityChangedListener onCityChangedListener) {
		cityChangedListener = onCityChangedListener;
	}
}
