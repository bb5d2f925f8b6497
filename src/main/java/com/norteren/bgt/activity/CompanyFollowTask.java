/*
 * Sends a follow request for the company shown on a CompanyPageView and reports the outcome by
 * toast. runBack builds the request with type 3 and the company's mId and keeps the response text;
 * runFront reads that text and maps its result code to a message.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

/** 关注公司Task**/
final class CompanyFollowTask implements BackgroundTask {

    /** 公司页面View **/
    final CompanyPageView companyPage;

    /** 请求结果  **/
    String result;

    /**
     * 构造方法
     **/
    CompanyFollowTask(CompanyPageView companyPageView) {
        this.companyPage = companyPageView;
    }

    @Override
    public final void runFront() {
        // A null or empty result, which is what remains when the request threw IOException, shows
        // the network message.
        if (TextUtils.isEmpty(result)) {
            AppUtils.showToastById(R.string.network_not_good);
            return;
        }

        int code = AppUtils.parseResultCode(result);
        // Code 0 shows the followed message, 1 the flood message, and any other code the cancelled
        // message.
        if (code == 0) {
            AppUtils.showToastById(R.string.attention_ok);
        } else if (code == 1) {
            AppUtils.showToastById(R.string.bgt_attention_flooded);
        } else {
            AppUtils.showToastById(R.string.attention_cancelled);
        }
    }

    @Override
    public final void runBack() {
        String url = "http://bgt.norteren.com/api/addAttention?type=%type%&typeId=%typeId%"
                .replace("%type%", "3")
                .replace("%typeId%", companyPage.company.mId);
        try {
            result = HttpDownloader.getText(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
