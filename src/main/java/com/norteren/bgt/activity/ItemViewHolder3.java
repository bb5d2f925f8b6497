/*
 * Holds references to one list row's text and image views; it has only fields and no behaviour.
 */
package com.norteren.bgt.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder3 {
    TextView titleView;
    TextView timeView;
    TextView nameView;
    TextView contentView;
    ImageView iconView;
    ImageView imageView;
    ImageView avatarView;
}
