package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class NewsDetailClickListener implements View.OnClickListener {
    final NewsDetailPageView view;

    NewsDetailClickListener(final NewsDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View clicked) {
        if (clicked == this.view.backButton) {
            // Closes the keyboard before leaving so it does not stay over the previous page.
            AppUtils.hideSoftKeyboard((Activity) this.view.contentView.getContext());
            this.view.newsAdapter.goBack();
        } else if (clicked == this.view.prevButton) {
            NewsDetailPageView.access$1500(this.view);
        } else if (clicked == this.view.nextButton) {
            NewsDetailPageView.access$1700(this.view);
        } else if (clicked == this.view.prevArrow) {
            NewsDetailPageView.access$1500(this.view);
        } else if (clicked == this.view.commentButton) {
            NewsDetailPageView.access$2000(this.view);
        } else if (clicked == this.view.closeInputButton) {
            // Ignored during a panel animation to stop animations from overlapping. The typed text
            // is thrown away.
            if (!this.view.isAnimating) {
                AppUtils.hideSoftKeyboard((Activity) this.view.contentView
                        .getContext());
                this.view.inputPanel.startAnimation(this.view.inputSlideAnim);
                this.view.inputText.setText("");
            }
        } else if (clicked == this.view.overlay) {
            // A tap on the overlay only closes the comment panel. The input panel is closed
            // through its own button.
            if (!this.view.isAnimating) {
                AppUtils.hideSoftKeyboard((Activity) this.view.contentView
                        .getContext());
                if (this.view.commentPanel.isShown()) {
                    this.view.commentPanel
                            .startAnimation(this.view.commentSlideAnim);
                }
            }
        }
    }
}
