/*
 * Posts a comment on the item shown in the detail pager and, on success, adds it to the visible
 * page without a reload. runBack sends the type, the item id and the text as a POST form and keeps
 * the raw reply. runFront parses the result code, clears the input and builds a local comment from
 * the stored user profile. runFront does nothing once the page's contentView is null.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class DongtaiCommentTask implements BackgroundTask {
    final DongtaiDetailPageView pageView;
    final String content;
    /**
     * Raw reply text; null or empty means the post failed.
     */
    String commentResult;

    DongtaiCommentTask(DongtaiDetailPageView view, String content) {
        pageView = view;
        this.content = content;
    }

    @Override
    public final void runFront() {
        if (pageView.contentView != null) {
            if (TextUtils.isEmpty(commentResult)) {
                AppUtils.showToastById(R.string.http_error);
            } else {
                int errorCode = AppUtils.parseResultCode(commentResult);
                // Here a code of 0 means success, unlike the attention task, where 0 means already
                // attended.
                if (errorCode == 0) {
                    pageView.commentInput.setText("");

                    UserInfoPOJO user = UserInfoPOJO.get();
                    // With no stored user, the comment is posted and the input cleared, but
                    // neither a toast nor a local row appears.
                    if (user != null) {
                        AppUtils.showToastById(R.string.comment_success);

                        BGTDongTaiCommentPOJO newComment = new BGTDongTaiCommentPOJO();
                        // the text posted, not what the input holds now
                        newComment.mContent = content;
                        newComment.mUserLogo = user.mAvatarURL;
                        // The time field shows the now string resource instead of a real
                        // timestamp.
                        newComment.mTime = pageView.contentView.getContext().getString(R.string.now);
                        newComment.mUserName = user.mNickName;
                        pageView.pagerAdapter.getCurrentView().addComment(newComment);
                    }
                } else {
                    AppUtils.showToastById(R.string.comment_fail);
                }
            }
        }
    }

    @Override
    public final void runBack() {
        try {
            Bundle data = new Bundle();
            data.putString("type", "0");
            String topicId = ((BGTDongTaiPOJO) pageView.dongtaiList.get(pageView.viewPager.getCurrentItem())).mId;
            data.putString("typeId", topicId);
            data.putString("content", content);
            String result = HttpDownloader.postText("http://api.app.example/api/addComment",
                    data);
            commentResult = result;

            // Logged only when the post returned without an IOException, labelled with the item
            // id.
            Analytics.onEventLabel("CommentDongtaiDetail", topicId);
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }
}
