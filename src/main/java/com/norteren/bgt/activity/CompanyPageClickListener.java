package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class CompanyPageClickListener implements View.OnClickListener {
    final CompanyPageView pageView;

    CompanyPageClickListener(CompanyPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View v) {
        if (v == pageView.backButton) {
            AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
            pageView.pageHost.goBack();
            return;
        }
        if (v == pageView.shareButton) {
            CompanyPageView.showShareMenu(pageView);
            return;
        }
        if (v == pageView.favoriteButton) {
            CompanyPageView.toggleFavorite(pageView);
            return;
        }
        if (v == pageView.followButton) {
            CompanyPageView.showShareMenu(pageView);
            return;
        }
        if (v == pageView.commentButton) {
            CompanyPageView.showComments(pageView);
            return;
        }
        if (v == pageView.cancelButton) {
            if (!pageView.animating) {
                AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
                pageView.inputLayout.startAnimation(pageView.hideInputAnim);
                pageView.inputText.setText("");
            }
            return;
        }
        if (v == pageView.commentToggle) {
            if (!pageView.animating) {
                AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
                if (pageView.commentPanel.isShown()) {
                    pageView.commentPanel.startAnimation(pageView.showPanelAnim);
                }
            }
            return;
        }
    }
}
