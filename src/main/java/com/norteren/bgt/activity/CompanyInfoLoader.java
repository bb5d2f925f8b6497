/*
 * Loads a company's details, with its first comments and topics, for a CompanyPageView. runBack
 * chooses the company id, downloads and parses the company, falls back to the response cached for
 * the same URL, and keeps the result in company. runFront then installs that result if the page
 * has no company yet, rebinds the views, fills the comment adapter and ends the pull-to-refresh.
 * runFront does nothing once the page's contentView is null.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

import org.json.JSONException;

final class CompanyInfoLoader implements BackgroundTask {
    final CompanyPageView pageView;
    /**
     * Used in the URL only when the page has neither a company nor its own companyId, yet an empty
     * value here stops runBack before any request.
     */
    final String companyId;
    /**
     * Result of runBack; stays null when both the download and the cache fail or runBack returned
     * early.
     */
    BGTCompanyPOJO company;

    CompanyInfoLoader(CompanyPageView view, String id) {
        pageView = view;
        companyId = id;
    }

    @Override
    public final void runFront() {
        if (pageView.contentView != null) {
            // A company already on the page is kept rather than replaced; it was passed into parse
            // during runBack.
            if (pageView.company == null) {
                pageView.company = company;
            }
            pageView.bindCompany();

            // a failed load with nothing cached leaves no company to show comments of
            if (pageView.company != null && pageView.company.mlistComment != null && pageView.company.mlistComment.size() > 0) {
                pageView.commentEmptyView.setVisibility(View.VISIBLE);
                pageView.adapter.setItems(pageView.company.mlistComment);
            } else {
                pageView.commentEmptyView.setVisibility(View.GONE);
            }

            // Fewer than 10 comments, the count the request asked for, leads to a loadMoreComments
            // call.
            if (pageView.company != null && pageView.company.mlistComment != null && pageView.company.mlistComment.size() < 10) {
                CompanyPageView.loadMoreComments(pageView);
            }

            pageView.listView.onRefreshComplete();
        }
    }

    @Override
    public final void runBack() {
        // With an empty id no request is made, so runFront binds whatever company the page already
        // holds.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        int errorCode = 1;
        String url = null;
        // The id is taken first from the loaded company's mId, then from the page's companyId,
        // then from this task's id. The three URLs differ only in that id, and each asks for 10
        // comments and 5 topics.
        if (pageView.company != null) {
            url = "http://api.app.example/api/company?companyId=%companyId%&commentNum=%commentNum%&topicNum=%topicNum%"
                    .replace("%companyId%", pageView.company.mId)
                    .replace("%commentNum%", "10").replace("%topicNum%", "5");
        } else if (pageView.companyId != null) {
            url = "http://api.app.example/api/company?companyId=%companyId%&commentNum=%commentNum%&topicNum=%topicNum%"
                    .replace("%companyId%", pageView.companyId)
                    .replace("%commentNum%", "10").replace("%topicNum%", "5");
        } else {
            url = "http://api.app.example/api/company?companyId=%companyId%&commentNum=%commentNum%&topicNum=%topicNum%"
                    .replace("%companyId%", companyId)
                    .replace("%commentNum%", "10").replace("%topicNum%", "5");
        }
        try {
            String ret = HttpDownloader.getText(url);
            company = BGTCompanyPOJO.parse(ret, pageView.company);
            if (company != null) {
                // Only a response that parsed is cached, keyed by its URL, for the fallback below
                // to read later.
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
                company = BGTCompanyPOJO.parse(ret, pageView.company);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
