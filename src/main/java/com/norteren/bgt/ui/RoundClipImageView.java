/*
 * An image view whose three constructors each call AppUtils.useSoftwareLayer on the view, so the
 * setting applies whichever constructor layout inflation uses. Its size-change and draw overrides
 * only delegate to AutoRecycleImageView.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.norteren.bgt.util.AppUtils;

public class RoundClipImageView extends AutoRecycleImageView {
    private Path path = null;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public RoundClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppUtils.useSoftwareLayer(this);
    }

    public RoundClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.useSoftwareLayer(this);
    }

    public RoundClipImageView(Context context) {
        super(context);
        AppUtils.useSoftwareLayer(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
