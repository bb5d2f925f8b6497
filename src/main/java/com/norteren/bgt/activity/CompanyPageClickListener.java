/*
 * One click handler shared by several controls on the company page. It compares the clicked view
 * by identity against each of the page's buttons, runs the matching action and returns at the
 * first match. A view that matches none is ignored.
 */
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
        // The content view's context is cast to Activity to hide the keyboard before the page is
        // popped.
        if (v == pageView.backButton) {
            AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
            pageView.container.popPage();
            return;
        }
        if (v == pageView.followView) {
            pageView.followCompany();
            return;
        }
        if (v == pageView.commentButton) {
            pageView.toggleInputBar();
            return;
        }
        if (v == pageView.sendButton) {
            pageView.sendComment();
            return;
        }
        if (v == pageView.toggleIcon) {
            pageView.toggleCommentInput();
            return;
        }
        // Cancel and background taps are ignored while busy is set, which the animation listeners
        // do during show and hide animations, so a new animation cannot start over one in
        // progress.
        if (v == pageView.cancelButton) {
            if (!pageView.busy) {
                AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
                pageView.inputBar.startAnimation(pageView.inputHideAnim);
                // Clears the typed text so the input starts empty when it is next opened.
                pageView.commentInput.setText("");
            }
            return;
        }
        if (v == pageView.inputBackground) {
            if (!pageView.busy) {
                AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
                // The hide animation starts only while the footer is on screen.
                if (pageView.footerBar.isShown()) {
                    pageView.footerBar.startAnimation(pageView.hideAnim);
                }
            }
            return;
        }
    }
}
