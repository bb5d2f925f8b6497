/*
 * Fetches the next page of comments for the company shown by a CompanyPageView and appends them to
 * that page's list adapter. runBack builds the request from the company id, with the adapter's
 * current row count as the start offset, then downloads and parses it. If that fails, it reparses
 * the response cached under the same URL and leaves the result in comments. runFront reads that
 * field, so it must run after runBack, and it does nothing once the page's contentView is null.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

final class CompanyCommentLoader implements BackgroundTask {
    final CompanyPageView pageView;
    /**
     * Result of runBack: null when neither the download nor the cached copy gave a list, and empty
     * when the server returned no further comments.
     */
    ArrayList<BGTCommentPOJO> comments;

    CompanyCommentLoader(CompanyPageView view) {
        pageView = view;
    }

    @Override
    public final void runFront() {
        if (pageView.contentView != null) {
            pageView.listView.onRefreshComplete();
            // A page shorter than 10, the limit sent in the request, leads to a
            // CompanyPageView.loadMoreComments call.
            if (comments != null && comments.size() > 0) {
                if (comments.size() < 10) {
                    CompanyPageView.loadMoreComments(pageView);
                }
                // New rows are appended so earlier pages stay. With no items yet, this list itself
                // becomes the adapter's items.
                if (pageView.adapter.hasItems()) {
                    pageView.adapter.getItems().addAll(comments);
                    pageView.adapter.notifyDataSetChanged();
                } else {
                    pageView.adapter.setItems(comments);
                }
            } else {
                // The toast appears only when rows are already shown: null reports a network
                // error, and an empty list reports that all comments are loaded.
                if (pageView.adapter.hasItems()) {
                    if (comments == null) {
                        AppUtils.showToastById(R.string.http_error);
                    } else {
                        AppUtils.showToastById(R.string.load_all_comments);
                    }
                }
            }
            if (comments != null && comments.size() < 10) {
                CompanyPageView.loadMoreComments(pageView);
            }
        }
    }

    @Override
    public final void runBack() {
        // Stays 1 unless a fresh response parsed to a non-null list, and that is what selects the
        // cache fallback below.
        int errorCode = 1;
        // The offset is the number of rows already in the adapter, so with 20 shown the request
        // asks for rows from 20 on, 10 at a time.
        String url = "http://api.app.example/api/companyComment?companyId=%companyId%&start=%start%&limit=%limit%"
                .replace("%companyId%", pageView.company.mId)
                .replace("%start%", pageView.adapter.getCount() + "").replace("%limit%", "10");
        try {
            String ret = HttpDownloader.getText(url);
            comments = BGTCommentPOJO.parse(ret);
            if (comments != null) {
                // Only a response that parsed is cached, keyed by the full URL including the
                // offset, so each page has its own cache entry.
                FileStore.saveText(url, ret);
                errorCode = 0;
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        // fall back to the cached response
        if (errorCode != 0) {
            String ret = FileStore.readText(url);
            try {
                comments = BGTCommentPOJO.parse(ret);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
