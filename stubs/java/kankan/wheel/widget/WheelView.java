// Stand-in for the android-wheel library's WheelView (kankan.wheel, obfuscated), which can't be had
// here: a small working wheel. It shows five places of its adapter's items with the current item in the
// middle (the adapter's empty view above the first and below the last item) and two lines around the
// middle. A vertical drag turns it item by item; the scrolling listeners (b) hear when a drag starts and
// the finishing ones (c) when it ends, settled on an item. d() is the current item; setCurrentItem moves
// it without telling the listeners and, as in the library, ignores an index outside the items.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int ITEM_HEIGHT_DP = 40;

	private kankan.wheel.widget.a.c adapter;
	private int current;
	private final List<b> scrollingListeners = new ArrayList<b>();
	private final List<c> finishedListeners = new ArrayList<c>();
	private final Paint linePaint = new Paint();
	private final int touchSlop;
	private boolean scrolling;
	private float startY, lastY, offset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0x40000000);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(kankan.wheel.widget.a.c adapter) {
		this.adapter = adapter;
		offset = 0;
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.c()) {
			return;
		}
		current = index;
		offset = 0;
		invalidate();
	}

	public int d() {
		return current;
	}

	public void a(b listener) {
		scrollingListeners.add(listener);
	}

	public void a(c listener) {
		finishedListeners.add(listener);
	}

	private int itemHeight() {
		return Math.max(getHeight() / VISIBLE_ITEMS, 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (ITEM_HEIGHT_DP * VISIBLE_ITEMS * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = itemHeight();
		float middleTop = (getHeight() - h) / 2f;
		if (adapter != null) {
			for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
				int index = current + i;
				View item = index >= 0 && index < adapter.c() ? adapter.a(index, null, null) : adapter.a(null, null);
				if (item == null) {
					continue;
				}
				item.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
				item.layout(0, 0, w, h);
				canvas.save();
				canvas.translate(0, middleTop + i * h + offset);
				item.draw(canvas);
				canvas.restore();
			}
		}
		canvas.drawLine(0, middleTop, w, middleTop, linePaint);
		canvas.drawLine(0, middleTop + h, w, middleTop + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.c() == 0) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - startY) > touchSlop) {
				scrolling = true;
				for (b listener : new ArrayList<b>(scrollingListeners)) {
					listener.a();
				}
			}
			if (scrolling) {
				scrollBy(y - lastY);
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				// Settles on the nearest item at once, whereas the library's wheel flings on and
				// glides into place, calling the finishing listeners only then.
				offset = 0;
				invalidate();
				for (c listener : new ArrayList<c>(finishedListeners)) {
					listener.a(this);
				}
			}
			break;
		}
		return true;
	}

	// moves the items down by dy pixels (up when negative); the middle place takes the nearest item
	private void scrollBy(float dy) {
		int h = itemHeight();
		int last = adapter.c() - 1;
		offset += dy;
		while (offset > h / 2f && current > 0) {
			current--;
			offset -= h;
		}
		while (offset < -h / 2f && current < last) {
			current++;
			offset += h;
		}
		if ((current == 0 && offset > 0) || (current >= last && offset < 0)) {
			offset = 0;
		}
		invalidate();
	}
}
