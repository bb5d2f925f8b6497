/*
 * A full-screen translucent confirmation dialog built from the popup_sure layout. Its title,
 * message and button listener are set after construction, and a touch on the layout that the
 * buttons do not consume dismisses it.
 */
package com.norteren.bgt.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norteren.bgt.R;

/**
 * <ul>
 * 确认对话框类
 * <li>处理点击操作</li>
 * </ul>
 */
public class SureDialog extends Dialog implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        
    }
    
    /**
     * One listener serves both buttons, so it must tell them apart by view id (btn_ok or
     * btn_cancel).
     */
    public final void setButtonClickListener(View.OnClickListener listener) {
        ((TextView) findViewById(R.id.btn_ok)).setOnClickListener(listener);
        ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(listener);
    }
    
    
    /**
     * Writes to the layout's title view rather than the window title, which the no-title theme
     * does not show.
     */
    @Override
    public void setTitle(int resId) {
        ((TextView) (findViewById(R.id.popup_sure_title))).setText(resId);
    }
    
    public final void setMessage(int msgId) {
        ((TextView) findViewById(R.id.popup_sure_msg)).setText(msgId);
    }
    
    /**
     * 构造方法
     * 
     * @param context context
     */
    public SureDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        
        // 初始化窗口布局
        setContentView(R.layout.popup_sure);
        
        setOnDismissListener(this);
        
        View root = this.findViewById(R.id.popup_login_root);
        root.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true on the first event of any touch, so even a down event dismisses the
                // dialog.
                onDismiss(null);
                dismiss();
                return true;
            }
        });
        
    }
    
}
