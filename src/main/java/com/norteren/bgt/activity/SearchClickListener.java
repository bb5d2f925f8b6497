/*
 * Dispatches clicks on the search page's controls by comparing the clicked view with the page's
 * fields. The user button opens UserHomePageView pushed onto the page container with a slide-down
 * animation, the search text hides the keyboard and runs a search from the input, the clear icon
 * empties the input and reopens the keyboard, the scan button starts the barcode scanner, and the
 * voice icon opens the voice dialog.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.zxing.client.android.CaptureActivity;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;

/** 点击事件监听器  **/
final class SearchClickListener implements View.OnClickListener {

    /** 外部类对象 **/
    final PageViewSearch owner;

    /**
     * 构造方法
     **/
    SearchClickListener(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity in this order; the id check for R.id.btn_user is reached
        // only when none of the fields matched.
        if (v == owner.userHomeButton) {
            // 跳向用户主页
            UserHomePageView homePageView = new UserHomePageView(
                    owner.contentView.getContext(), owner.container);
            owner.container.pushPage(homePageView, AnimationUtils
                    .loadAnimation(owner.context, R.anim.push_in_down));
        } else if (v == owner.searchText) {
            // 取消 或者搜索操作
            // 隐藏键盘
            AppUtils
                    .hideSoftKeyboard((Activity) owner.contentView.getContext());
            PageViewSearch.searchFromInput(owner);
        } else if (v == owner.clearIcon) {
            // 搜索框清空按钮
            owner.keywordInput.setText("");
            // 获得焦点,键盘出现
            owner.keywordInput.requestFocus();
            // Focus is requested before showing the keyboard so it opens for the emptied input.
            AppUtils.showSoftKeyboard(owner.keywordInput, (Activity) owner.contentView
                    .getContext());
        } else if (v == owner.scanButton) {
            // 扫描二维码
            Intent intent = new Intent(owner.context, CaptureActivity.class);
            // The scan result returns to the hosting activity with request code 1; owner.context
            // must be an Activity for the cast below.
            intent.setAction("com.google.zxing.client.android.SCAN");
            ((Activity) owner.context).startActivityForResult(intent, 1);
        } else if (v == owner.voiceIcon) {
            // 语音搜索
            PageViewSearch.showVoiceDialog(owner);
        } else if (R.id.btn_user == v.getId()) {
            // 跳向用户主页
            Activity activity = (Activity) owner.contentView.getContext();
            UserHomePageView homePageView = new UserHomePageView(
                    owner.contentView.getContext(), owner.container);
            owner.container.pushPage(homePageView, AnimationUtils.loadAnimation(activity,
                    R.anim.push_in_down));
        }
    }
}
