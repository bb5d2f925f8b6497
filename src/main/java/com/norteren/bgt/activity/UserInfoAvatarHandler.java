/*
 * Refreshes the user page's avatar when a download completes. It acts only while the page still
 * has a content view and the finished URL equals the stored user's avatar URL; other downloads are
 * ignored.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;

final class UserInfoAvatarHandler extends EventHandler {
    final UserInfoPageView pageView;

    UserInfoAvatarHandler(UserInfoPageView view) {
        pageView = view;
    }

    @Override
    public final void onDownloadOK(DownloadInfoPOJO info, Object obj) {
        if (pageView.contentView != null) {
            String url = info.mURL;
            UserInfoPOJO userInfo = UserInfoPOJO.get();
            if (userInfo != null && url.equals(userInfo.mAvatarURL)) {
                pageView.updateAvatar();
            }
        }
    }
}
