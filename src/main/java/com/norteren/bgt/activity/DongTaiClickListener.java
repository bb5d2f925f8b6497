/*
 * Handles clicks on the dynamics page. The top button, matched by identity, reloads only while the
 * adapter has rows: it shows the list's refreshing state and calls loadData(true). A view whose id
 * is btn_user pushes a new UserHomePageView onto the page container with the bottom_in animation.
 * Any other view does nothing.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.norteren.bgt.R;

final class DongTaiClickListener implements View.OnClickListener {
    final PageViewDongTai tai;

    DongTaiClickListener(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void onClick(final View lickView) {
        if (lickView == tai.topButton) {
            if (tai.adapter.hasData()) {
                tai.listView.setRefreshing();
                tai.loadData(true);
            }
        } else if (R.id.btn_user == lickView.getId()) {
            final UserHomePageView userHome = new UserHomePageView(
                    tai.contentView.getContext(), tai.container);
            tai.container.pushPage(
                    userHome,
                    AnimationUtils.loadAnimation(
                            tai.contentView.getContext(),
                            R.anim.bottom_in));
        }
    }
}
