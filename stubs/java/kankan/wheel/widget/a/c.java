// Stand-in for the android-wheel library's ArrayWheelAdapter (kankan.wheel.widget.a.c, obfuscated),
// which can't be had here: gives a WheelView its items, from an array, as centred one-line TextViews.
// a() is the context, c() the number of items, b(i) the item (null outside the array), a(i) its text,
// a(i, view, parent) the view of item i (null outside the array) and a(view, parent) the view of an empty
// place above the first or below the last item.
package kankan.wheel.widget.a;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class c<T> {
	private static final int TEXT_COLOR = 0xFF585858;
	private static final int TEXT_SIZE_SP = 18;

	private final Context context;
	protected T[] g;

	public c(Context context, T[] items) {
		this.context = context;
		this.g = items;
	}

	public Context a() {
		return context;
	}

	public int c() {
		return g.length;
	}

	public T b(int index) {
		return index >= 0 && index < g.length ? g[index] : null;
	}

	public CharSequence a(int index) {
		// An index outside the array throws here, whereas the library's ArrayWheelAdapter gives
		// null for it.
		T item = g[index];
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}

	public View a(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= c()) {
			return null;
		}
		TextView view = textView(cachedView);
		view.setText(a(index));
		return view;
	}

	public View a(View emptyView, ViewGroup parent) {
		return textView(emptyView);
	}

	private TextView textView(View cachedView) {
		if (cachedView instanceof TextView) {
			return (TextView) cachedView;
		}
		TextView view = new TextView(context);
		view.setTextColor(TEXT_COLOR);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		view.setGravity(Gravity.CENTER);
		view.setMaxLines(1);
		return view;
	}
}
