/*
 * Shows a looping, auto-advancing image pager with a sliding indicator. setData installs an
 * adapter whose count is effectively unbounded, so each page position is reduced modulo the data
 * size to pick an image. A Handler message advances the pager every three seconds while the view
 * is shown, and touch scrolling cancels and reschedules it. The indicator is one slot wide and is
 * animated to the current slot. While attached, the view listens for finished downloads and
 * reloads the pages that show that URL.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTBigPicPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.util.BitmapUtils;

import java.util.ArrayList;

public class WidgetImagePlay extends RelativeLayout {
	ViewPager viewPager;
	OnItemClickListener itemClickListener;
	private ImagePagerAdapter adapter;
	private View indicator;
	private int itemWidth;
	/**
	 * Together with aspectHeight this fixes the view's height at a 720:385 ratio of its measured
	 * width.
	 */
	private final int baseWidth = 720;
	private final int aspectHeight = 385;
	private final int autoScrollDelay = 3000;
	int currentPosition;
	ArrayList data;
	int count;

	public WidgetImagePlay(Context context) {
		super(context);
		initViews();
	}

	public WidgetImagePlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.LayoutParams params = getLayoutParams();
		int width = getMeasuredWidth();
		// e.g. a width of 1080 gives 1080 * 385 / 720 = 577 pixels.
		int height = width * aspectHeight / baseWidth;
		params.height = height;
		setLayoutParams(params);
		setBackgroundResource(R.drawable.image_default);
		// If setData ran before the view had a width, itemWidth is 0, so the indicator is sized
		// here once the width is known.
		if (count != 0 && itemWidth == 0) {
			layoutIndicator();
		}
	}

	public void setData(ArrayList datas) {
		this.data = datas;
		count = data == null ? 0 : data.size();
		if (count != 0) {
			adapter = new ImagePagerAdapter(this);
			viewPager.setAdapter(adapter);
			// After the new adapter the pager is back at item 0, which the indicator then shows.
			layoutIndicator();
			setVisibility(VISIBLE);
			// Clearing pending ticks first keeps a single auto-scroll chain running.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, autoScrollDelay);
		} else {
			handler.removeMessages(0);
			setVisibility(GONE);
		}
	}

	public final ArrayList getData() {
		return this.data;
	}

	public final boolean hasData() {
		return data != null && data.size() > 0 ? true : false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventHandler.addEventHandler(getListenedEvents(), eventHandler);
		handler.removeMessages(0);
		// An immediate tick restarts the chain: if the pager has an adapter and is shown, it
		// advances one page and reschedules itself.
		handler.sendEmptyMessage(0);
		if (viewPager != null && data != null && data.size() > 0) {
			moveIndicator(viewPager.getCurrentItem() % data.size());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventHandler.removeEventHandler(getListenedEvents(), eventHandler);
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	private static Event[] getListenedEvents() {
		return new Event[] { Event.onDownloadOK };
	}

	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onDownloadOK(DownloadInfoPOJO downloadInfo, Object object) {
			String url = downloadInfo.mURL;
			String path = downloadInfo.mFile;
			// Only pages the pager currently holds are checked; each carries the image URL tag set
			// in instantiateItem.
			for (int index = 0; index < viewPager.getChildCount(); index++) {
				ImageView item = (ImageView) viewPager.getChildAt(index);
				Object itemTag = item.getTag(R.id.image_robust_download_url);
				if (itemTag.equals(url)) {
					BitmapUtils.loadBitmapInto(url, path, item, false);
				}
			}
		}
	};

	private void initViews() {
		inflate(getContext(), R.layout.image_play, this);
		viewPager = (ViewPager) findViewById(R.id.image_view_pager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				position = position % count;
				moveIndicator(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// While the user drags, the parent may not take the touch, and the pending
				// auto-scroll is cancelled.
				viewPager.requestDisallowInterceptTouchEvent(true);
				handler.removeMessages(0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				viewPager.requestDisallowInterceptTouchEvent(false);
				handler.removeMessages(0);
				// On each scroll-state change, auto-scroll restarts after the full delay.
				handler.sendEmptyMessageDelayed(0, autoScrollDelay);
			}
		});
		indicator = findViewById(R.id.image_label);
	}

	private void layoutIndicator() {
		// Each image gets an equal share of the width for the indicator; e.g. 1080 pixels and 4
		// images give 270.
		itemWidth = getWidth() / count;
		LayoutParams params = (LayoutParams) indicator.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
		}
		params.width = itemWidth;
		indicator.setLayoutParams(params);
		moveIndicator(viewPager.getCurrentItem() % data.size());
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The tick stops rescheduling itself when no adapter is set or the view is not shown;
			// setData or the next attach starts it again.
			if (viewPager.getAdapter() != null && isShown()) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				handler.sendEmptyMessageDelayed(0, autoScrollDelay);
			}
		}
	};

	final void moveIndicator(int position) {
		// The animation starts at the previous slot's offset, and fill-after leaves the indicator
		// at the new slot; e.g. slot 1 to slot 3 with itemWidth 270 slides from 270 to 810 pixels.
		TranslateAnimation anim = new TranslateAnimation(currentPosition * itemWidth, position * itemWidth, 0, 0);
		anim.setDuration(350);
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
		currentPosition = position;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface OnItemClickListener {
		abstract void onItemClick(int position);
	}

	static class ImagePagerAdapter extends PagerAdapter {
		final WidgetImagePlay outer;
		private ArrayList recycledViews = new ArrayList();

		ImagePagerAdapter(final WidgetImagePlay out) {
			outer = out;
		}

		@Override
		public int getCount() {
			// The unbounded count lets the pager scroll forward indefinitely; instantiateItem maps
			// each position back onto the data.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			AutoRecycleImageView item = null;
			if (recycledViews.size() > 0) {
				item = (AutoRecycleImageView) recycledViews.remove(0);
			}
			if (item == null) {
				item = new AutoRecycleImageView(outer.getContext());
				item.setScaleType(ImageView.ScaleType.FIT_XY);
				item.setBackgroundColor(outer.getResources().getColor(R.color.image_default_background));
				item.setImageResource(R.drawable.image_default);
			}
			// destroyItem later uses this raw position tag to find the view.
			item.setTag(position);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (outer.itemClickListener != null && outer.count != 0) {
						// Reports the indicator's slot, not this view's own position.
						outer.itemClickListener.onItemClick(outer.currentPosition % outer.count);
					}
				}
			});
			// Reduces the pager position to an index into data; e.g. position 10 with 4 images
			// shows image 2.
			position = position % outer.count;
			String url = ((BGTBigPicPOJO) outer.data.get(position)).mPicURL;
			item.setTag(R.id.image_robust_download_url, url);
			String path = ((BGTBigPicPOJO) outer.data.get(position)).getPicPath();
			BitmapUtils.loadBitmapInto(url, path, item, false);
			container.addView(item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			AutoRecycleImageView item = (AutoRecycleImageView) container.findViewWithTag(position);
			container.removeView(item);
			if (item != null) {
				// The bitmap is cleared before the view returns to the pool, so a reused view does
				// not show an old image.
				item.setImageBitmap(null);
				recycledViews.add(item);
			}
		}
	}
}
