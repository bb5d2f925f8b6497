/*
 * Paints an upward-pointing triangle, with its apex at the top centre and its base along the
 * bottom edge, filled with a settable colour that defaults to white.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TabIndicator extends View {
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn until layout gives the view a size. The path is rebuilt each frame, so
        // it follows size changes; for w = 21, w >> 1 puts the apex at x = 10.
        if (w > 0 && h > 0) {
           path.reset();
           path.moveTo(w >> 1, 0);
           path.lineTo(0, h);
           path.lineTo(w, h);
           path.lineTo(w >> 1, 0);
           
           canvas.clipPath(path);
           canvas.drawColor(color);
        }
    };
    
    private int color = Color.WHITE;
    
    private Path path = null;

    public TabIndicator(Context context) {
        super(context);
        initPath();
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }
    
    public void setColor(int color) {
        this.color = color;
    }
    
    private void initPath() {
        if (path == null) {
            path = new Path();
        }
    }
}
