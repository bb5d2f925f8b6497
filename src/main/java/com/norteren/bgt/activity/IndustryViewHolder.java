/*
 * Caches the two views of an industry grid cell for reuse.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class IndustryViewHolder {

    /** 标题 **/
    TextView titleView;

    /** 选中状态图标 **/
    ImageView checkView;

}
