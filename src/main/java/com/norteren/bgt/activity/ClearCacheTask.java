/*
 * Clears the cache through FileStore in runBack, then in runFront shows a toast and asks the
 * settings page to measure the cache again, so the shown size updates.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

/** 清理缓存任务  **/
final class ClearCacheTask implements BackgroundTask {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    ClearCacheTask(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void runFront() {
        AppUtils.showToastById(R.string.cache_cleared);
        owner.refreshCacheSize();
    }

    @Override
    public final void runBack() {
        FileStore.clearCache();
    }
}
