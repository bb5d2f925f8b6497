/*
 * Fetches a dynamic's photo list and shows it on the detail screen. runBack requests the detail by
 * mId and parses the photo addresses. runFront hides the loading tip and fills the photo adapter.
 * If there are photos, it makes the strip visible and posts DongtaiLayoutRunnable to record the
 * strip's bounds once it is laid out.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;

import org.json.JSONObject;

/** 后台任务：加载动态的详细信息. */
final class DongtaiDetailLoadTask implements BackgroundTask {

    /** 动态的基本信息. */
    private BGTDongTaiPOJO pojo;

    /** 加载得到的照片信息列表. */
    private List<String> photos;

    /** 加载错误信息. */
    private Exception loadError;

    /** 动态详情界面实例. */
    final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态详情界面实例.
     * @param dongtai 动态的基本信息. */
    DongtaiDetailLoadTask(
            DongtaiDetailView pageView, 
            BGTDongTaiPOJO dongtai) {
       detailView = pageView;
       pojo = dongtai;
    }

    @Override
    public void runFront() {
        // Results are dropped when the screen is closed or now shows a different dynamic.
        if (detailView.contentView == null ||
                detailView.dongtai == null ||
                !pojo.mId.equals(detailView.dongtai.mId)) {
            return;
        }
        // The tip is hidden before the error check, so a failed load does not leave it showing.
        detailView.tip.hide();
        if (loadError != null) {
            return;
        }
        // 更新适配器
        detailView.picAdapter.setItems(photos);
        if (!detailView.picAdapter.hasItems())
            return;
        detailView.picList.setVisibility(View.VISIBLE);
        // 需通过异步方式重新获取布局位置信息
        detailView.picList.post(new DongtaiLayoutRunnable(this));
    }

    
    /**
     * A non-success code leaves photos null, and runFront passes that null to setItems.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void runBack() {
        if (pojo == null || pojo.mId == null)
            return;
        try {
            String url = String.format("http://api.example/api/exposureDetail?exposureId=%s", 
                    pojo.mId);
            String json = HttpDownloader.getText(url);
            JSONObject jsonObject = new JSONObject(json);
            if ("success".equals(jsonObject.getString("code"))) {
                photos = BGTDongTaiPOJO.parseDetail(
                        jsonObject.getJSONObject("data"));
            }
        } catch (Exception ex) {
            loadError = ex;
        }
    }

}
