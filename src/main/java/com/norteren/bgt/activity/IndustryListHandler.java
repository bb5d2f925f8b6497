/*
 * Receives the industry list, hands it to the settings page's grid adapter and then refreshes the
 * grid's selection state.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;

import java.util.ArrayList;

final class IndustryListHandler extends EventHandler {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    IndustryListHandler(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onGetIndustryList(ArrayList data) {
        // Ignored when the page has no content view or the list is null or empty; the last item is
        // removed from the given list itself.
        if (owner.contentView != null && data != null && data.size() > 0) {
            // 移除最后一项
            data.remove(data.size() - 1);
            owner.industryAdapter.setItems(data);
            // 初始化行业设置状态
            owner.refreshIndustryGrid();
        }
    }

}
