package com.norteren.bgt.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * Province row adapter. Rows are reused through convertView, with the TextView kept in the tag.
 */
class CopyOfWidgetSelectedCity$7 extends ListBaseAdapter {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$7(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(widget.getContext(),
					R.layout.widget_selectedcity_item, null);
			TextView text = (TextView) convertView.findViewById(
					R.id.widget_city_item_textview);
			// 0 means no custom color, so the layout default is kept. Otherwise itemColor is a
			// color-state-list resource id.
			if (widget.itemColor != 0) {
				text.setTextColor(widget.getContext().getResources()
						.getColorStateList(widget.itemColor));
			}
			convertView.setTag(text);
		}

		BGTLocationPOJO data = (BGTLocationPOJO) getItem(position);
		((TextView) convertView.getTag()).setText(data.mName);
		// Every bound row starts unselected. The scroll listener marks the centred row, so reused
		// views do not carry a stale highlight.
		convertView.setSelected(false);
		return convertView;
	}
}
