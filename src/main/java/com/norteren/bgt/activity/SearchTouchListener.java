/*
 * Handles finger-down touches on the search page: on the suggestion list it hides the keyboard,
 * and on the search input it posts SearchShowRunnable to the main handler, opens the keyboard and
 * shows suggestions when text exists and isShowSug is on.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

/**
 * 搜索框触摸处理
 * 
 */
final class SearchTouchListener implements View.OnTouchListener {

    /** 外部类对象 **/
    final PageViewSearch owner;

    /**
     * 构造方法
     **/
    SearchTouchListener(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled; other actions fall through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == owner.suggestList) {
                // 隐藏键盘
                AppUtils.hideSoftKeyboard((Activity) owner.contentView
                        .getContext());
            } else if (v == owner.keywordInput) {
                // 触发动画
                JKApp.mainHandler.post(new SearchShowRunnable(this));
                // 弹出键盘
                AppUtils.showSoftKeyboard(owner.keywordInput, (Activity) owner.contentView
                        .getContext());
                // 显示联想
                if (!TextUtils.isEmpty(owner.keywordInput.getText())) {
                    if (Prefs.getInstance().getBoolean(SettingKey.isShowSug,
                            true)) {
                        owner.suggestList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the touched view's own handling, such as
        // focusing the input, still runs.
        return false;
    }
}
