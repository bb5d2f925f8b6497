/*
 * Routes clicks on settings rows: the about and feedback rows push new pages onto the container,
 * while the industry, picture and cache rows call static PageViewSetting helpers with the page.
 */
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
        v.getId();
        // 弹出页面
        if (v == owner.aboutRow) {
            AboutPageView nextPageView = new AboutPageView(owner.context,
                    owner.container);
            // pushPage is called here without an animation, unlike the pushes on the search page.
            owner.container.pushPage(nextPageView);
        } else if (v == owner.industryRow) {
            // The helpers are static, so the page is passed in to toggle its panels.
            PageViewSetting.toggleIndustryPanel(owner);
        } else if (v == owner.picRow) {
            PageViewSetting.togglePicPanel(owner);
        } else if (v == owner.cacheRow) {
            PageViewSetting.clearCache(owner);
        } else if (v == owner.feedbackRow) {
            SuggestionPageView nextPageView = new SuggestionPageView(
                    owner.context, owner.container);
            owner.container.pushPage(nextPageView);
        } else if (v != owner.picOne && v != owner.picTwo
                && v != owner.picThree && v != owner.picFour) {
            ImageView staticIcon = owner.picFive;
        }
    }
}
