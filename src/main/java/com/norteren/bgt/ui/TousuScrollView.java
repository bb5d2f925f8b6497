/*
 * A ScrollView whose own touch scrolling can be switched off with setCanTouch.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TousuScrollView extends ScrollView {
    
    public TousuScrollView(Context context) {
        super(context);
        
    }
    
    public TousuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    
    public TousuScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    }
    
    private boolean canTouch = true;
    
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When touch is disabled, each event reaching this method is reported as handled without
        // going to ScrollView, so the view does not scroll and the event is not passed up.
        if (canTouch) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }
    
}
