/*
 * Dispatches clicks on the dongtai detail page by comparing the clicked view with each button
 * field the page holds. Every branch calls back into the page, so those views must exist before
 * any click arrives.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.norteren.bgt.util.AppUtils;

/**
 * 动态详细信息界面各种按钮点击
 */
final class DongtaiDetailClickListener implements OnClickListener {
	final DongtaiDetailPageView page;

	DongtaiDetailClickListener(DongtaiDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		if (view == page.backButton) { // 后退
			AppUtils.hideSoftKeyboard((Activity) page.contentView.getContext());
			page.container.popPage();
		} else if (view == page.commentButton) { // 评论
			page.toggleInputBar();
		} else if (view == page.sendButton) { // 发送
			page.sendComment();
		} else if (view == page.toggleIcon) { // 更多
			page.toggleCommentInput();
		} else if (view == page.followView) { // 同行关注
			page.followDongtai();
		} else if (view == page.cancelButton) { // 清除
			// The busy flag blocks closing the input bar while the page is busy. Otherwise the
			// keyboard is hidden first, then the hide animation starts and the typed text is
			// cleared.
			if (!page.busy) {
				AppUtils.hideSoftKeyboard((Activity) page.contentView.getContext());
				page.inputBar.startAnimation(page.inputHideAnim);
				page.commentInput.setText("");
			}
		} else if (view == page.inputBackground) { // 向上拉输入框的隐藏按钮
			if (!page.busy) {
				AppUtils.hideSoftKeyboard((Activity) page.contentView.getContext());
				// The footer hide animation only runs when the footer bar is visible.
				if (page.footerBar.isShown())
					page.footerBar.startAnimation(page.hideAnim);
			}
		}
	}
}
