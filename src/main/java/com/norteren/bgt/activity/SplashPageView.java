/*
 * Splash page that decodes one drawable into a bitmap and shows it cropped to fill an image view.
 * Decoding is retried with coarser sampling while it returns null, and the page has no content
 * view when no bitmap results.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.AutoRecycleImageView;

class SplashPageView extends AbstractPageView {
	
	private Bitmap bitmap;
	
	SplashPageView(Context context) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		// At most four attempts, with inSampleSize 1, 4, 7 and 10; an OutOfMemoryError stops the
		// retries at once and leaves bitmap null.
		int times = 4;
		do {
			try {
				int size = options.inSampleSize;
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_splash, options);
				if(bitmap != null) {
					break;
				}
			} catch(java.lang.OutOfMemoryError E) {
				break;
			}
			options.inSampleSize += 3;
			times--;
		} while(times > 0);
		
		// A null contentView is what callers get when every attempt failed.
		if(bitmap == null) {
			contentView = null;
		} else {
			AutoRecycleImageView image = new AutoRecycleImageView(context);
			contentView = image;
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(bitmap, true);
		}
	}
	
	@Override
	public final void onHide() {
	}
	
	@Override
	public final boolean onBackPressed() {
		return true;
	}
	
}
