/*
 * When a download finishes, finds the company whose logo address matches and reloads that logo
 * into its row on the event detail screen. Rows of companyContainer are matched to
 * event.mListCompany by index, so the container's children must be in list order.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

/** 活动详情界面下载状态监听器. */
final class EventInfoDownloadHandler extends EventHandler {

    /** 活动详情界面实例. */
    private final EventDetailInfoView eventView;

    /** Constructor.
     * @param pageView 活动详情界面实例. */
    EventInfoDownloadHandler(EventDetailInfoView pageView) {
        eventView = pageView;
    }

    @Override
    public void onDownloadOK(DownloadInfoPOJO info, Object obj) {
        if (eventView.event == null || 
                eventView.event.mListCompany == null)
            return;
        // The loop runs over the container's child count and reads the list at the same index, so
        // the list must have at least as many entries as there are rows.
        for (int i = 0; i < eventView.companyContainer.getChildCount(); i++) {
            if (info.mURL.equals(((BGTCompanyPOJO) eventView.
                        event.mListCompany.get(i)).mPicURL)) {
                ImageView logoView = (ImageView) eventView.
                    companyContainer.getChildAt(i).
                    findViewById(R.id.image);
                EventDetailInfoView.loadImage(((BGTCompanyPOJO) eventView.
                            event.mListCompany.get(i)).mPicURL,
                            ((BGTCompanyPOJO) eventView.
                             event.mListCompany.get(i)).getPicPath(),
                                logoView);
                // Stops at the first match, so a logo shared by two companies updates only the
                // first of their rows.
                break;
            }
        }
    }
}
