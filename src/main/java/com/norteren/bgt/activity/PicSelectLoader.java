/*
 * Background task that reads the picked images from the page's activity and drops entries without
 * an imageID or imagePath, or that cannot be read as maps. runFront then hides the activity's
 * progress and hands the list to the adapter, but only while the page has its content view.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.util.ImageUtils;

import java.util.List;
import java.util.Map;

final class PicSelectLoader implements BackgroundTask {

	List items;
	final PageViewPicSelect picSelect;

	PicSelectLoader(PageViewPicSelect picSelect) {
		this.picSelect = picSelect;
	}

	@Override
	public final void runFront() {
		if (this.picSelect.contentView != null) {
			(((HomeActivity) this.picSelect.contentView.getContext()))
					.hideProgress();
			this.picSelect.picAdapter.setItems(this.items);
		}
	}

	@Override
	public final void runBack() {
		this.items = ImageUtils
				.getPickedImages((Activity) this.picSelect.contentView
						.getContext());
		if (this.items != null) {
			// validate
			for (int i = 0; i < this.items.size(); i++) {
				boolean isInvalid = false;
				try {
					Map image = (Map) this.items.get(i);
					String imageID = (String) image.get("imageID");
					String imagePath = (String) image.get("imagePath");
					isInvalid = TextUtils.isEmpty(imageID)
							|| TextUtils.isEmpty(imagePath);
				} catch (Exception e) {
					isInvalid = true;
				}
				if (isInvalid) {
					this.items.remove(i);
					// The index steps back after each removal so the element shifted into slot i
					// is checked next.
					i--;
				}
			}
		}
	}
}
