/*
 * Holds on to a bitmap it has been handed ownership of and recycles it as soon as the view gets a
 * different image from a drawable, URI, resource or bitmap, or leaves the window. Drawing is
 * guarded so that a RuntimeException inside the normal ImageView draw does not escape, and it is
 * logged when AppUtils.isTablet is false.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;

import com.norteren.bgt.Logger;
import com.norteren.bgt.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class AutoRecycleImageView extends ImageView {
	/**
	 * Bitmap this view owns and will recycle; set only by setImageBitmap(bm, true) and put back to
	 * null each time it is recycled.
	 */
	protected Bitmap currentBitmap = null;

	@Override
	public void onDraw(Canvas canvas) {
		// A RuntimeException from drawing, such as one raised when a recycled bitmap is drawn, is
		// swallowed so the frame goes on; the log holds the stack trace and then the class name of
		// every ancestor up to the root.
		try {
			super.onDraw(canvas);
		} catch (RuntimeException e) {
			if (!AppUtils.isTablet()) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				PrintWriter pWriter = new PrintWriter(os);
				e.printStackTrace(pWriter);
				pWriter.flush();
				String stackTrace = new String(os.toByteArray());
				try {
					os.close();
				} catch (Exception ee) {

				}
				StringBuffer sb = new StringBuffer();
				sb.append(stackTrace);

				ViewParent parent = getParent();
				while (parent != null) {
					sb.append("\n  ClassName:" + parent.getClass().getName());
					parent = parent.getParent();
				}
				Logger.warn(sb.toString());
			}
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (currentBitmap != null) {
			boolean removeCurrent = true;
			// A null drawable recycles the owned bitmap; a drawable that is not a BitmapDrawable,
			// or one wrapping the owned bitmap, keeps it.
			if (drawable != null) {
				if (!(drawable instanceof BitmapDrawable)
						|| ((BitmapDrawable) drawable).getBitmap() == currentBitmap) {
					removeCurrent = false;
				}
			}
			if (removeCurrent) {
				currentBitmap.recycle();
				currentBitmap = null;
			}
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
	}

	public AutoRecycleImageView(Context context) {
		super(context);
	}

	public AutoRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageBitmap(Bitmap bm, boolean setReference) {
		super.setImageBitmap(bm);
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
		// Passing true hands bm to this view, so it is recycled on the next image change or on
		// detach; the one-argument overload passes false.
		if (setReference == true) {
			currentBitmap = bm;
		} else {
			currentBitmap = null;
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		setImageBitmap(bm, false);
	}

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }
	
}
