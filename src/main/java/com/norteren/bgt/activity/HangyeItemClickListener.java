/*
 * Handles a tap on an industry in the industry list. It starts the slide-out and rotate-out
 * animations unless a load is running, and records the tapped industry and its position. It then
 * logs an analytics event and reloads, unless the tapped id equals the tag on the refresh button.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.util.Analytics;

import java.util.HashMap;

final class HangyeItemClickListener implements AdapterView.OnItemClickListener {
    final PageViewHangye hangye;

    HangyeItemClickListener(final PageViewHangye hangye) {
        this.hangye = hangye;
    }

    @Override
    public final void onItemClick(final AdapterView adapter, final View itemView, final int position, final long id) {
        if (!hangye.isLoading) {
            hangye.industryList.startAnimation(hangye.slideOutAnimation);
            hangye.refreshButton.startAnimation(hangye.rotateOutAnimation);
        }

        // The selection is recorded before the early return, so the adapter highlights the tapped
        // row even when no reload follows.
        hangye.selectedIndustry = (BGTIndustryPOJO) hangye.industryAdapter.getItems().get(position);
        hangye.selectedPosition = position;

        // A match with the refresh button's tag ends the handler here, so no event is logged and
        // no reload happens.
        if (hangye.selectedIndustry.mId.equals(hangye.refreshButton.getTag())) {
            return;
        }

        final HashMap params = new HashMap();
        params.put("industryId", hangye.selectedIndustry.mId);
        params.put("industryName", hangye.selectedIndustry.mName);
        Analytics.onEventMap("ClickIndustry", params);

        hangye.loadData(true, false);
    }
}
