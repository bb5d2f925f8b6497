/*
 * Sends an add-attention request for the item shown in the detail pager and reports the server's
 * result code as a toast. runBack builds a GET URL with type 0 and the current item's id and
 * stores the raw reply. runFront reads that reply, so it must run after runBack.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class DongtaiAttentionTask implements BackgroundTask {
    final DongtaiDetailPageView pageView;
    /**
     * Raw reply text; null or empty after runBack means the request failed with an IOException.
     */
    String attentionResult;

    DongtaiAttentionTask(DongtaiDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void runFront() {
        if (TextUtils.isEmpty(attentionResult)) {
            AppUtils.showToastById(R.string.http_error);
        } else {
            // Result codes map to toasts: 0 gives the already-attended message, 1 the success
            // message, and any other value the failure message.
            int errorCode = AppUtils.parseResultCode(attentionResult);
            if (errorCode == 0) {
                AppUtils.showToastById(R.string.dongtai_attention_already);
            } else if (errorCode == 1) {
                AppUtils.showToastById(R.string.dongtai_attention_success);
            } else {
                AppUtils.showToastById(R.string.dongtai_attention_fail);
            }
        }
    }

    @Override
    public final void runBack() {
        // The id comes from the item at the pager's current position at the moment runBack runs.
        String queryUrl = "http://api.app.example/api/addAttention?type=%type%&typeId=%typeId%".replace("%type%", "0")
                .replace("%typeId%", ((BGTDongTaiPOJO) pageView.dongtaiList.get(pageView.viewPager.getCurrentItem())).mId);
        try {
            attentionResult = HttpDownloader.getText(queryUrl);
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }
}
