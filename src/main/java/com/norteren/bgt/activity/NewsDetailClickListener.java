/*
 * Handles every clickable control of the news detail page by comparing the clicked view with the
 * page's fields. Back hides the keyboard and pops the page, and prev and next step through
 * newsList. Favorite, comment and send are passed to the page's own methods. Close-input and
 * overlay taps hide the keyboard and start their hide animations. Those last two are skipped while
 * isAnimating is set.
 */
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
        // The keyboard is hidden before the page is popped, using the page's context as the
        // Activity.
        if (clicked == this.view.backButton) {
            AppUtils.hideSoftKeyboard((Activity) this.view.contentView.getContext());
            this.view.container.popPage();
        } else if (clicked == this.view.prevButton) {
            // The same paging as a pull down (previous) or a pull up (next).
            if (this.view.position - 1 >= 0) {
                this.view.position--;
                this.view.showNews(false, 0);
            }
        } else if (clicked == this.view.nextButton) {
            // Steps forward only when another item exists, so position stays below
            // newsList.size().
            if (this.view.position + 1 < this.view.newsList.size()) {
                this.view.position++;
                this.view.showNews(false, 1);
            }
        } else if (clicked == this.view.favoriteButton) {
            this.view.favoriteNews();
        } else if (clicked == this.view.commentButton) {
            this.view.toggleCommentPanel();
        } else if (clicked == this.view.sendButton) {
            this.view.sendComment();
        } else if (clicked == this.view.closeInputButton) {
            if (!this.view.isAnimating) {
                AppUtils.hideSoftKeyboard((Activity) this.view.contentView
                        .getContext());
                this.view.inputPanel.startAnimation(this.view.fadeOutAnim);
                // The draft text is cleared as soon as the panel starts to close.
                this.view.inputEdit.setText("");
            }
        } else if (clicked == this.view.overlay) {
            if (!this.view.isAnimating) {
                AppUtils.hideSoftKeyboard((Activity) this.view.contentView
                        .getContext());
                // The slide-out only starts when the bar is visible; its end listener then hides
                // the bar and possibly the overlay.
                if (this.view.bottomBar.isShown()) {
                    this.view.bottomBar
                            .startAnimation(this.view.slideOutAnim);
                }
            }
        }
    }
}
