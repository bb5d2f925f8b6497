package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

/** 动态的评论项. */
final class DongtaiCommentHolder {

    /** 评论人的头像. */
    public ImageView avatarView;

    /** 评论人的姓名. */
    public TextView userNameView;

    /** 评论的内容. */
    public TextView contentView;

    /** 评论的时间. */
    public TextView timeView;

}
