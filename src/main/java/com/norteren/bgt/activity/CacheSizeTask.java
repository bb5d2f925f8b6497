/*
 * Measures the cache in the background and shows it on the settings page: runBack stores the byte
 * count from FileStore, and runFront writes it in megabytes. runFront relies on runBack having run
 * first; otherwise it shows 0MB.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.util.FileStore;

import java.text.DecimalFormat;

final class CacheSizeTask implements BackgroundTask {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /** 缓存大小(字节) **/
    private long cacheSize;

    /**
     * 构造方法
     **/
    CacheSizeTask(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void runFront() {
        if (owner.contentView != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            // Bytes to MB in base 1024, shown with up to two decimals: 1572864 bytes gives 1.5MB.
            float size = (float) cacheSize * 1.0f / 1024.0f / 1024.0f;
            owner.cacheProgress.setVisibility(View.GONE);
            owner.cacheSizeText.setVisibility(View.VISIBLE);
            owner.cacheSizeText.setText(df.format(size) + "MB");
        }
    }

    @Override
    public final void runBack() {
        cacheSize = FileStore.getCacheSize();
    }
}
