/*
 * Reacts to finished downloads on the dynamic-detail screen by refreshing whichever list uses the
 * downloaded address. Photo addresses are checked first. A match refreshes the photo strip and,
 * while the full-screen image dialog is showing, its pager. Commenters' avatar addresses are
 * checked only when no photo matches.
 */
package com.norteren.bgt.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.List;

/** 动态详情界面使用的事件处理器. */
final class DongtaiDownloadHandler extends EventHandler {

    /** 动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态详情界面实例. */
    DongtaiDownloadHandler(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public void onDownloadOK(DownloadInfoPOJO info, Object view) {
        if (detailView.dongtai == null)
            return;
        int position;
        if (detailView.picAdapter.hasItems()) {
            List<?> items = detailView.picAdapter.getItems();
            // Linear search: position ends at the index of the matching photo, or at items.size()
            // when none matches.
            for (position = 0; position < items.size(); position++)
                if (info.mURL.equals(items.get(position)))
                    break;
            if (position < items.size()) {
                // 更新刷新图片
                detailView.picAdapter.notifyDataSetChanged();

                // 如果存在图片浏览框则，执行局部更新
                PagerAdapter adapter;
                if (detailView.imageDialog != null &&
                        detailView.imageDialog.isShowing()) {
                    ViewPager pager = (ViewPager) detailView.imageDialog.
                        findViewById(R.id.view_pager);
                    // Refreshed when the photo's page is on screen or beside it, where the pager
                    // keeps pages built; other pages load their file when next instantiated.
                    if (Math.abs(pager.getCurrentItem() - position) <= pager.getOffscreenPageLimit()) {
                        // For example, with current page 3 and an offscreen limit of 1, downloads
                        // for photos 2 to 4 refresh the pager, while a download for photo 6 does
                        // not.
                        adapter = pager.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                }
                // 不需要更新评论头像
                return;
            }
        }
        // Reached when the photo list is empty or holds no matching address. The first comment
        // whose avatar address matches triggers one refresh and the loop stops, since one refresh
        // redraws every row.
        if (detailView.commentAdapter.hasItems()) {
            List<?> items = detailView.commentAdapter.getItems();
            for (position = 0; position < items.size(); position ++) {
                BGTDongTaiCommentPOJO comment =
                    (BGTDongTaiCommentPOJO) items.get(position);
                if (info.mURL.equals(comment.mUserLogo)) {
                    detailView.commentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
