/*
 * Extends the stock Gallery with an optional auto-advancing slideshow, one-item-per-fling paging
 * and a relay for item selection. The constructors make the gallery itself the base class's
 * selection listener, so every selection passes through onItemSelected, which updates the
 * indicator first and then calls the caller's listener. Auto-slide runs slideTask on the view's
 * message queue. setAutoSlide schedules it, touches pause it, and detaching removes it; each tick
 * advances by feeding synthetic touch events to the view.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

public class PicGallery extends Gallery implements AdapterView.OnItemSelectedListener {
    private boolean autoSlide = false;
    /**
     * The caller's listener. The base class's listener slot holds this gallery instead, because
     * the public setter below only stores its argument.
     */
    private OnItemSelectedListener itemSelectedListener = null;

    private final int slideInterval = 5000;
    private DotIndiactor indicator = null;
    /**
     * Each run removes any pending copy, including the one the swipe's own up event queues, just
     * before it reschedules, keeping a steady 5000 ms cadence. On the last item it jumps back to
     * position 0 instead of swiping past the end.
     */
    private Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // With an empty adapter the selected position is -1 and getCount() - 1 is also -1, so
            // this branch is taken.
            if (getSelectedItemPosition() >= getCount() - 1) {
                setSelection(0, true);
            } else {
                simulateSwipe();
            }
            removeCallbacks(this);
            postDelayed(slideTask, slideInterval);
        };
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(slideTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoSlide) {
            int action = event.getAction();
            // Any touch cancels the pending tick, so the slideshow does not move under the user's
            // finger; release or cancel restarts it after a shorter 3000 ms. The synthetic events
            // from simulateSwipe also pass through here.
            removeCallbacks(slideTask);
            if (action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_UP) {
                postDelayed(slideTask, 3000);
            }
        }
        return super.onTouchEvent(event);
    }

    public PicGallery(Context context) {
        super(context);
        super.setOnItemSelectedListener(this);
    }

    public PicGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener(this);
    }

    @Override
    public void setSelection(int position) {
        if (indicator != null) {
            indicator.setCurrent(position);
        }
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        if (indicator != null) {
            indicator.setCurrent(position);
        }
        super.setSelection(position, animate);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // A rightward drag (end x greater than start x) maps to the left key, which selects the
        // previous item. The key press moves exactly one item, in place of the base class's
        // momentum fling.
        boolean next = e2.getX() > e1.getX();
        onKeyDown(next ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        this.itemSelectedListener = l;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        if (indicator != null) {
            indicator.setCurrent(position);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(parent);
        }
    }

    public final void simulateSwipe() {
        // Simulate the initial down touch.

        float startX = 150;
        float startY = 30;
        long startTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(startTime,
                startTime, MotionEvent.ACTION_DOWN, startX,
                startY, 0);
        dispatchTouchEvent(downEvent);

        // Ten move steps, each one moving further left than the previous.

        int num = 10;
        int interval = 3;
        // Build each small step movement.

        for (int i = 0; i < num; i++) {
            // The offset grows with i, so the move events land at x = 150, 147, 141, 132, 120,
            // 105, 87, 66, 42, 15: a 135 px leftward drag.
            startX -= interval * i;
            startTime = SystemClock.uptimeMillis();

            MotionEvent stepEvent = MotionEvent.obtain(startTime,
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    startX, startY, 0);
            dispatchTouchEvent(stepEvent);

            try {
                // The ten 10 ms pauses hold the calling thread for about 100 ms per swipe and
                // spread the event timestamps apart.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        // End with an up event

        startTime = SystemClock.uptimeMillis();
        MotionEvent upEvent = MotionEvent.obtain(startTime,
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, startX,
                startY, 0);
        dispatchTouchEvent(upEvent);

    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
        // Removing first stops repeated calls from queuing more than one task; turning auto-slide
        // off leaves nothing scheduled.
        removeCallbacks(slideTask);
        if (autoSlide) {
            postDelayed(slideTask, slideInterval);
        }
    }

}
