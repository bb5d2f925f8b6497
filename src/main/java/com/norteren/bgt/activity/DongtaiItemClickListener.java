/*
 * When an item in the list it listens to is clicked, opens the detail screen's image dialog at
 * that position.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/** 动态评论项点击监听器. */
final class DongtaiItemClickListener implements OnItemClickListener {

    /** 动态列表对应的动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态列表对应的动态详情界面实例. */
    DongtaiItemClickListener(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        // The clicked position is passed on unchanged, together with the detail view.
        DongtaiDetailView.showImageDialog(detailView, position);
    }
}
