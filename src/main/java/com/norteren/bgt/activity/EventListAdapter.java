/*
 * Binds event items of a scan result page into list rows, reusing row views through an
 * EventViewHolder kept as each row's tag.
 */
package com.norteren.bgt.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * 舞台的列表Adapter
 * 
 */
final class EventListAdapter extends ListBaseAdapter {
    
	ScanResultPageView view;
	EventListAdapter(ScanResultPageView view) {
		this.view = view;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its four text views looked up only when no recycled view is
        // supplied. The holder is stored as the tag so later binds skip the lookups.
        if (convertView == null) {
        	convertView = View.inflate(view.context, R.layout.search_result_event_item, null);
        	EventViewHolder hv = new EventViewHolder(view);
        	hv.nameView = (TextView) convertView.findViewById(R.id.tv_title);
        	hv.temperatureView = (TextView) convertView.findViewById(R.id.tv_heat);
        	hv.commentView = (TextView) convertView.findViewById(R.id.tv_count);
        	hv.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(hv);
        }

        EventViewHolder vh = (EventViewHolder) convertView.getTag();
        BGTEventItemPOJO p = (BGTEventItemPOJO) getItem(position);
        // The title goes through Html.fromHtml, so markup in mTitle is rendered rather than shown
        // as text.
        vh.nameView.setText(Html.fromHtml(p.mTitle));
        // Concatenating with an empty string passes a String, because passing the int directly
        // would pick the resource-id overload of setText.
        vh.temperatureView.setText("" + p.mTemperature);
        vh.commentView.setText("" + p.mCountOfComment);
        vh.timeView.setText(AppUtils.formatDate(p.mEndTime));
        
        return convertView;
	}
}
