/*
 * Dispatches clicks on the detail view by view id: the top bar opens a status dialog for the
 * item's mStatus, and a tap on the pager image closes the image dialog.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.norteren.bgt.R;
import com.norteren.bgt.util.BaoGuangStatusDialog;

/** 动态详情界面的按钮点击监听器. */
final class DongtaiHeaderClickListener implements OnClickListener {

    /** 动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态详情界面实例. */
    DongtaiHeaderClickListener(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.teach_detail_top_bar == id) {
            BaoGuangStatusDialog.show(detailView.dongtai.mStatus,
                    detailView.contentView.getContext());
        } else if (R.id.viewpagerImageView == id) {
            // imageDialog may not exist yet, so it is checked for null first; a tap while the
            // dialog is already closed does nothing.
            if (detailView.imageDialog != null &&
                    detailView.imageDialog.isShowing())
                detailView.imageDialog.dismiss();
        }
    }

}
