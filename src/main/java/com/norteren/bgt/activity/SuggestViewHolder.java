/*
 * Caches the views of one suggestion row; which fields are set depends on the row type, and
 * titleView is the only one set for every type.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

/** 联想View持有者  **/
final class SuggestViewHolder {

    /**  外部类对象   **/
    final PageViewSearch owner;

    /**  显示Title  **/
    TextView titleView;

    /**  显示logo  **/
    ImageView logoView;

    /**  将联想词填入搜索框的按钮 **/
    ImageView deleteButton;

    /**
     * 构造方法
     **/
    SuggestViewHolder(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }
}
