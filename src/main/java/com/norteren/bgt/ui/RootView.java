/*
 * Subscribes to submit-progress events only between attach and detach, broadcasts every size
 * change as an onViewSizeChanged event, and keeps ScreenInfo.maxRootHeight as a running maximum
 * over all measure passes.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.util.AppUtils;

/**
 * Root layout that lazily adds a thin progress bar for submit progress. It also records the
 * tallest measured height it has seen in ScreenInfo.maxRootHeight.
 */
public class RootView extends RelativeLayout {

    ProgressBar progressBar;
    
    /**
     * The same instance must be passed to both add and remove, so it is held in a field rather
     * than created on each attach.
     */
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onSubmitTouSuProgress(long progress) {
            // Built on the first event only. With no layout rules, the full-width 10 dp bar sits
            // at the layout's top-left.
            if (progressBar == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                progressBar = (ProgressBar) inflater.inflate(R.layout.progressbar_online, null);
                LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                        AppUtils.dpToPx(10.0F));
                addView(progressBar, lp);
            }
            // Only values 1 to 99 show the bar. A value of 0, 100 or anything outside that range
            // hides it, so a finished (100) submit removes it.
            if (progress > 0 && progress < 100) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress((int) progress);
            } else {
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
    };

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The value only grows. Because the field is static, it holds the tallest height measured
        // by any instance.
        if (getMeasuredHeight() > ScreenInfo.maxRootHeight) {
            ScreenInfo.maxRootHeight = getMeasuredHeight();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the new width and height, then the old ones, to each registered handler.
        EventHandler.notifyEvent(Event.onViewSizeChanged, w, h, oldw, oldh);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventHandler.addEventHandler(new Event[]{Event.onSubmitTouSuProgress}, eventHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventHandler.removeEventHandler(new Event[]{Event.onSubmitTouSuProgress}, eventHandler);
    }
}
