/*
 * Loads one page of comments for a dynamic and appends them to the detail screen's comment list.
 * runBack asks the server for up to 10 comments starting at the adapter's current count, parses
 * them and sets the view's loadEnabled flag. runFront reads what runBack stored in comments and
 * loadError, ends the pull-to-refresh and appends or sets the items. It drops the results if the
 * screen now shows another dynamic.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;

import org.json.JSONObject;

/** 后台任务：加载动态的评论. */
final class DongtaiCommentLoadTask implements BackgroundTask {

    /** 待加载评论动态. */
    private BGTDongTaiPOJO pojo;

    /** 加载错误信息. */
    private Exception loadError;
    
    /** 指示是否显示错误的标志. */
    private boolean showError;

    /** 加载得到的评论列表. */
    private List<BGTDongTaiCommentPOJO> comments;

    /** 动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态详情界面实例.
     * @param dongtai 待加载评论动态.
     * @param error 指示是否显示错误的标志. */
    DongtaiCommentLoadTask(
            DongtaiDetailView pageView,
            BGTDongTaiPOJO dongtai,
            boolean error) {
        detailView = pageView;
        pojo = dongtai;
        showError = error;
    }

    @Override
    public void runFront() {
        // Results are discarded when the list is gone, or when the screen has switched to a
        // different dynamic since the task was created, compared by mId.
        if (detailView.listView == null ||
                detailView.dongtai == null ||
                !pojo.mId.equals(detailView.dongtai.mId))
            return;
        // Ended before the error check, so the refresh spinner stops on failure too.
        detailView.listView.onRefreshComplete();
        if (loadError != null) {
            if (showError) {
                // 仅取出错误，不作提示
                Exception error = loadError;
            }
            return;
        } 
        if (comments == null) {
            return;
        }
        // 更新适配器
        if (detailView.commentAdapter.hasItems()) {
            detailView.commentAdapter.getItems().addAll(comments); 
            detailView.commentAdapter.notifyDataSetChanged();
        } else {
            detailView.commentAdapter.setItems(comments);
        }
        // hiddenRow is visible only while at least one comment is present.
        if (detailView.commentAdapter.hasItems()) {
            detailView.hiddenRow.setVisibility(View.VISIBLE);
        } else {
            detailView.hiddenRow.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void runBack() {
        // A missing id gives no request; runFront then sees null comments and returns.
        if (pojo == null || pojo.mId == null)
            return;
        try {
            // The start offset equals the number of comments already shown. With 20 shown, the
            // request asks for items 20 to 29.
            int start = detailView.commentAdapter.getCount();
            int count = 10;
            String url = String.format("http://api.example/api/exposureComment?exposureId=%s&start=%d&limit=%d", 
                    pojo.mId, start, count);
            String json = HttpDownloader.getText(url);
            JSONObject jsonObject = new JSONObject(json);
            if ("success".equals(jsonObject.getString("code"))) {
                comments = BGTDongTaiCommentPOJO.
                    parse(jsonObject.getJSONObject("data").
                            getJSONArray("comment"));
                // Paging stays enabled only when a full page of 10 came back. A page of 7 turns it
                // off, and DongtaiRefreshListener then shows the no-more-data tip. A non-success
                // code leaves loadEnabled unchanged.
                detailView.loadEnabled = comments != null && 
                    comments.size() == 10;
            }
        } catch (Exception ex) {
            // Any failure in the request or in parsing is kept for runFront, which then leaves the
            // list as it was.
            loadError = ex;
        }
    }

}
