/*
 * Keeps the search box's hint, keyboard and suggestion list in step with its focus.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

/** 焦点监听器 **/
final class SearchFocusListener implements View.OnFocusChangeListener {

    /** 外部类对象 **/
    final PageViewSearch owner;

    /**
     * 构造方法
     **/
    SearchFocusListener(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On focus the hint is cleared, and suggestions show again only if text is present and
            // the isShowSug setting (default true) is on.
            owner.keywordInput.setHint(null);
            if (!TextUtils.isEmpty(owner.keywordInput.getText())) {
                if (Prefs.getInstance().getBoolean(SettingKey.isShowSug, true)) {
                    owner.suggestList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On losing focus the hint is restored from the input's tag, which therefore must hold
            // the hint text, and the keyboard and suggestions are hidden.
            owner.keywordInput.setHint((CharSequence) owner.keywordInput.getTag());
            // 隐藏键盘
            AppUtils.hideSoftKeyboard((Activity) owner.contentView.getContext());
            owner.suggestList.setVisibility(View.GONE);
        }
    }

}
