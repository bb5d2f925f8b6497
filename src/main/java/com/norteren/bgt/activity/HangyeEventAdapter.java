/*
 * Binds event items to rows of hot_pageview_item, and each row shows a rank, a thumbnail, the HTML
 * title, temperature, comment count and formatted end time. Rows are reused through an
 * ItemViewHolder stored as the view tag, so the findViewById lookups run only when a new view is
 * inflated.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;

public final class HangyeEventAdapter extends ListBaseAdapter {
	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.hot_pageview_item, null);
			ItemViewHolder holder = new ItemViewHolder();
			holder.rank = (TextView) view.findViewById(R.id.input);
			holder.thumbnail = (ImageView) view.findViewById(R.id.error);
			holder.title = (TextView) view.findViewById(R.id.loading);
			holder.temperature = (TextView) view.findViewById(R.id.profile);
			holder.commentCount = (TextView) view.findViewById(R.id.found);
			holder.endTime = (TextView) view.findViewById(R.id.total);

			view.setTag(holder);
		}

		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		final BGTEventItemPOJO item = (BGTEventItemPOJO) getItem(index);

		// Resets the recycled thumbnail to the centered default drawable, so a reused row does not
		// keep the previous item's picture when the new one is missing.
		holder.thumbnail.setScaleType(ScaleType.CENTER);
		holder.thumbnail.setImageResource(R.drawable.def_event);
		holder.title.setText(Html.fromHtml(item.mTitle));
		holder.temperature.setText("" + item.mTemperature);
		holder.commentCount.setText("" + item.mCountOfComment);
		holder.endTime.setText(AppUtils.formatDate(item.mEndTime));

		// Positions 0 to 2 read Top1 to Top3; index 3 shows a plain 4.
		if (index < 3) {
			holder.rank.setText("Top" + (index + 1));
		} else {
			holder.rank.setText("" + (index + 1));
		}

		// load pic into the thumbnail
		String localFile = item.getPicPath();
		Bitmap bm = BitmapUtils.loadBitmapInto(item.mPicURL, localFile,
				holder.thumbnail, true);
		// A returned bitmap switches the thumbnail to CENTER_CROP; otherwise the centered
		// placeholder stays.
		if (bm != null) {
			holder.thumbnail.setScaleType(ScaleType.CENTER_CROP);
		}

		// indicate if the item has been read
		boolean read = AppUtils.isTopicRead(item.mId);
		// The read flag is carried in the title's selected state.
		holder.title.setSelected(read);
		return view;
	}
}
