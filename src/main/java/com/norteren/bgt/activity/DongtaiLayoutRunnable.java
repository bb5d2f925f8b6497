/*
 * Runs after the photo strip has been laid out, records the strip's rectangle on the detail view
 * and hands it to the view's pager.
 */
package com.norteren.bgt.activity;

import android.graphics.Rect;

/** 动态照片列表加载完毕的事后操作. */
final class DongtaiLayoutRunnable implements Runnable {

    /** 图片加载的后台及任务. */
    private final DongtaiDetailLoadTask loadTask;

    /** Constructor.
     * @param task 图片加载的后台及任务. */
    DongtaiLayoutRunnable(DongtaiDetailLoadTask task) {
        loadTask = task;
    }

    @Override
	public void run() {
        // 更新动态图片布局
        int bottom = loadTask.detailView.picList.getBottom() + 
            loadTask.detailView.headerView.getTop();
        loadTask.detailView.cachedRect = new Rect(
                loadTask.detailView.picList.getLeft(), 
                bottom - loadTask.detailView.picList.getHeight(),
                loadTask.detailView.picList.getRight(), 
                bottom);
        // DongtaiScrollListener repeats this same computation after scrolling settles.
        loadTask.detailView.pager.setRect(loadTask.detailView.cachedRect);
    }

}
