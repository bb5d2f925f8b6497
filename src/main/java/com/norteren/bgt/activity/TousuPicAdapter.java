/*
 * Shows the picture paths of a PageViewTousu as small image views in picList.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AutoRecycleImageView;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * 图文投诉的图片列表Adapter
 * 
 */
final class TousuPicAdapter extends ListBaseAdapter {

	PageViewTousu pageView;
	
	TousuPicAdapter(PageViewTousu oPage) {
		pageView = oPage;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// After the normal refresh, picList is sized to 90 dp while there are items and collapses
		// to zero height when empty.
		super.notifyDataSetChanged();
		if (hasItems())
			pageView.picList.getLayoutParams().height = AppUtils.dpToPx(90.0f);
		else
			pageView.picList.getLayoutParams().height = 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. Only a new view gets centre-inside scaling and 5 px
		// side padding.
		AutoRecycleImageView i = (AutoRecycleImageView) convertView;
		if (i == null) {		
			i = new AutoRecycleImageView(pageView.contentView.getContext());
	        i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        i.setPadding(5, 0, 5, 0);
		}

		String imgPath = (String) getItem(position);
		// Every bind decodes the image from its path again and passes 100 to scaleBitmap before
		// display.
		Bitmap bitmap =  BitmapUtils.decodeSampled(imgPath);
		bitmap = BitmapUtils.scaleBitmap(bitmap, 100);

		if (imgPath != null)
			i.setImageBitmap(bitmap);
		else
			i.setImageResource(R.drawable.popup_button_normal);
		
		return i;
	}
}
