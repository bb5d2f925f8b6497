package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ImageView;

/** 设置项点击事件 **/
final class SettingClickListener implements View.OnClickListener {

    /** 外部类对象 **/
    final PageViewSetting owner;

    SettingClickListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onClick(View v) {
        // The id read here is not used; dispatch is by view identity.
        v.getId();
        // 弹出页面
        if (v == owner.aboutItem) {
            AboutPageView nextPageView = new AboutPageView(owner.context,
                    owner.pageManager);
            owner.pageManager.pushPage(nextPageView);
        } else if (v == owner.changeItem) {
            owner.change();
        } else if (v == owner.switchItem) {
            owner.switchChange();
        } else if (v == owner.optionItem) {
            owner.onOptionClick();
        } else if (v == owner.suggestionItem) {
            SuggestionPageView nextPageView = new SuggestionPageView(
                    owner.context, owner.pageManager);
            owner.pageManager.pushPage(nextPageView);
        } else if (v != owner.firstStaticItem && v != owner.secondStaticItem
                && v != owner.thirdStaticItem && v != owner.fourthStaticItem) {
            ImageView staticIcon = owner.staticIcon;
        }
    }
}
