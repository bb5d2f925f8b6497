/*
 * Sends a follow request for the news item at the page's current position on a background thread.
 * The front thread then shows a toast chosen from the server's result code. Text that is null or
 * empty after the request is shown as a network problem.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class NewsDetailAttentionTask implements BackgroundTask {
    final NewsDetailPageView view;

    NewsDetailAttentionTask(final NewsDetailPageView view) {
        this.view = view;
    }

    String result;

    @Override
    public final void runBack() {
        // Type 2 with the id of the news item currently shown (position). The list and index are
        // read on the background thread.
        final String url =
                "http://app.example/api/addAttention?type=%type%&typeId=%typeId%"
                        .replace("%type%", "2").replace("%typeId%",
                                ((BGTNewsPOJO) view.newsList.get(view.position)).mId);
        try {
            this.result = HttpDownloader.getText(url);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void runFront() {
        // Null covers the IOException path, since result is then never assigned.
        if (TextUtils.isEmpty(this.result)) {
            AppUtils.showToastById(R.string.network_not_good);
        } else {
            final int c = AppUtils.parseResultCode(this.result);
            // Code 0 means followed, 1 shows the flooded message, and any other code shows the
            // cancelled message.
            if (c == 0) {
                AppUtils.showToastById(R.string.attention_ok);
            } else if (c == 1) {
                AppUtils.showToastById(R.string.bgt_attention_flooded);
            } else {
                AppUtils.showToastById(R.string.attention_cancelled);
            }
        }
    }
}
