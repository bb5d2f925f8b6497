/*
 * Binds hot topics to rows of hot_pageview_item, reusing rows through a HotEventViewHolder kept in
 * the view tag; the inflater comes from the owning page's content view. In this holder titleView
 * shows the rank, timeView the HTML title, countView the temperature, addressView the comment
 * count and statusView the end time.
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

final class HotEventAdapter extends ListBaseAdapter {
	HotEventAdapter(PageViewHot hot) {
		owner = hot;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(owner.contentView
					.getContext());
			view = inflater.inflate(R.layout.hot_pageview_item, null);
			HotEventViewHolder holder = new HotEventViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.input);
			holder.image = (ImageView) view.findViewById(R.id.error);
			holder.timeView = (TextView) view.findViewById(R.id.loading);
			holder.countView = (TextView) view.findViewById(R.id.profile);
			holder.addressView = (TextView) view.findViewById(R.id.found);
			holder.statusView = (TextView) view.findViewById(R.id.total);

			view.setTag(holder);
		}

		HotEventViewHolder holder = (HotEventViewHolder) view.getTag();
		BGTEventItemPOJO item = (BGTEventItemPOJO) getItem(index);

		// Resets a recycled row to the centered default picture before the new item's picture is
		// looked up.
		holder.image.setScaleType(ScaleType.CENTER);
		holder.image.setImageResource(R.drawable.def_event);
		holder.timeView.setText(Html.fromHtml(item.mTitle));
		holder.countView.setText("" + item.mTemperature);
		holder.addressView.setText("" + item.mCountOfComment);
		holder.statusView.setText(AppUtils.formatDate(item.mEndTime));

		// Positions 0 to 2 read Top1 to Top3, and later ones the plain number, e.g. index 4 shows
		// 5.
		if (index < 3) {
			holder.titleView.setText("Top" + (index + 1));
		} else {
			holder.titleView.setText("" + (index + 1));
		}

		String localFile = item.getPicPath();
		Bitmap bm = BitmapUtils.loadBitmapInto(item.mPicURL, localFile, holder.image, true);
		// A returned bitmap switches to CENTER_CROP; otherwise the placeholder stays centered.
		if (bm != null) {
			holder.image.setScaleType(ScaleType.CENTER_CROP);
		}

		// indicate if the item has been read
		boolean read = AppUtils.isTopicRead(item.mId);
		// The read flag goes into the selected state of the view showing the title.
		holder.timeView.setSelected(read);
		return view;
	}

	final PageViewHot owner;
}
