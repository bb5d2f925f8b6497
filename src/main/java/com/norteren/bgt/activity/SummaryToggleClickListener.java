package com.norteren.bgt.activity;

import android.view.View;

/**
 * Taps on the event summary or its expand/collapse button switch between the full and the cut
 * summary.
 */
final class SummaryToggleClickListener implements View.OnClickListener {

    private final EventDetailInfoView view;
    private final String summary;

    SummaryToggleClickListener(EventDetailInfoView view, String summary) {
        this.view = view;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        // The summary given at construction is used, not the text now shown.
        EventDetailInfoView.toggleSummary(view, summary);
    }
}
