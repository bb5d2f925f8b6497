/*
 * Posts a comment of type 2 for the news item at the page's current position, with the text given
 * at construction, on a background thread. The front thread reports the result with a toast.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class NewsDetailCommentTask implements BackgroundTask {
    final NewsDetailPageView view;
    final String content;

    NewsDetailCommentTask(final NewsDetailPageView view, final String content) {
        this.view = view;
        this.content = content;
    }

    String result;

    @Override
    public final void runBack() {
        try {
            final Bundle p = new Bundle();
            p.putString("type", "2");
            // Comments go on the news item shown (position) when the task runs.
            p.putString("typeId", ((BGTNewsPOJO) this.view.newsList.get(this.view.position)).mId);
            p.putString("content", this.content);
            this.result =
                    HttpDownloader.postText("http://app.example/api/addComment", p);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void runFront() {
        // Null covers the IOException path, since result stays unassigned in that case.
        if (TextUtils.isEmpty(this.result)) {
            AppUtils.showToastById(R.string.network_not_good);
        } else {
            final int c = AppUtils.parseResultCode(this.result);
            // The input is cleared only on code 0, so after a failure the user's text stays for
            // another try.
            if (c == 0) {
                this.view.inputEdit.setText("");
                AppUtils.showToastById(R.string.comment_send_success);
            } else {
                AppUtils.showToastById(R.string.comment_send_failure);
            }
        }
    }
}
