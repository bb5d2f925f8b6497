/*
 * Stores the suggestion switch in the isShowSug preference on every change.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetSlideSwitch;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class SettingSugSwitchListener implements WidgetSlideSwitch.OnSwitchChangeListener {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    SettingSugSwitchListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onSwitchChanged(boolean isChecked) {
        // SearchTextWatcher, SearchFocusListener and SearchTouchListener read this key with
        // default true.
        Prefs.getInstance().putBoolean(SettingKey.isShowSug, isChecked);
    }

}
