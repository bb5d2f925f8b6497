/*
 * Holds the child views of one dynamic-feed row so the adapter can rebind reused rows without
 * searching for them again.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.ui.DongTaiItemTitleView;

final class DongTaiViewHolder {
    TextView title;
    ImageView logo;
    DongTaiItemTitleView titleView;
    TextView time;

    TextView statusText;
    ImageView status;
    View divider;
}
