package com.norteren.bgt.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * City row adapter, the same as the province one.
 */
class CopyOfWidgetSelectedCity$8 extends ListBaseAdapter {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$8(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(widget.getContext(),
					R.layout.widget_selectedcity_item, null);
			TextView text = (TextView) convertView.findViewById(
					R.id.widget_city_item_textview);
			// 0 keeps the default color. Any other value must be a color-state-list resource id.
			if (widget.itemColor != 0) {
				text.setTextColor(widget.getContext().getResources()
						.getColorStateList(widget.itemColor));
			}
			convertView.setTag(text);
		}

		BGTLocationPOJO data = (BGTLocationPOJO) getItem(position);
		((TextView) convertView.getTag()).setText(data.mName);
		// Clears the highlight carried over by a reused view.
		convertView.setSelected(false);
		return convertView;
	}
}
