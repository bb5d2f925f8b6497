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
			page.container.goBack();
		} else if (view == page.commentButton) { // 评论
			page.sendComment();
		} else if (view == page.moreButton) { // 更多
			page.showCommands();
		} else if (view == page.refreshButton) { // 刷新
			page.refresh();
		} else if (view == page.followButton) { // 同行关注
			page.addTonghangFollow();
		} else if (view == page.clearButton) { // 清除
			// Ignored while the page is busy; otherwise it hides the keyboard, animates the input
			// bar away and clears the text.
			if (!page.busy) {
				AppUtils.hideSoftKeyboard((Activity) page.contentView.getContext());
				page.inputBar.startAnimation(page.hideAnim);
				page.commentInput.setText("");
			}
		} else if (view == page.panelToggle) { // 向上拉输入框的隐藏按钮
			if (!page.busy) {
				AppUtils.hideSoftKeyboard((Activity) page.contentView.getContext());
				// The close animation only runs when the panel is visible.
				if (page.panel.isShown())
					page.panel.startAnimation(page.panelAnim);
			}
		}
	}
}
