/*
 * Stores the push message switch in the isPushMsgOpened preference on every change.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetSlideSwitch;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class SettingPushSwitchListener implements WidgetSlideSwitch.OnSwitchChangeListener {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    SettingPushSwitchListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onSwitchChanged(boolean isChecked) {
        // The new value is written right away; nothing else on the page is updated.
        Prefs.getInstance().putBoolean(SettingKey.isPushMsgOpened, isChecked);
    }
}
