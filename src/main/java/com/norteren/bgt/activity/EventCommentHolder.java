package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

/** 事件评论项的持有者. */
final class EventCommentHolder {

    /** 图标. */
    public ImageView replyButton;

    /** 用户名TextView. */
    public TextView nameView;

    /** 用户消息TextView. */
    public TextView messageView;

    /** 评论时间. */
    public TextView timeView;

    /** 评论来源TextView. */
    public TextView sourceView;

    /** 标记图标. */
    public ImageView supportButton;

    /** 评论用户头像. */
    public ImageView avatarView;
}
