package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.AmazingAdapter;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTDataHasReadPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.ui.DongTaiItemTitleView;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;

import java.util.List;

final class DongTaiAdapter extends AmazingAdapter {
    final PageViewDongTai tai;

    DongTaiAdapter(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void notifyDataSetChanged() {
        tai.listView.setVisibility(View.GONE);
        super.notifyDataSetChanged();
        tai.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean hasData() {
        // Checks for null, unlike getCount, which would throw if dongtaiList were null.
        return tai.dongtaiList != null && tai.dongtaiList.size() > 0;
    }

    @Override
    public final int getCount() {
        return tai.dongtaiList.size();
    }

    @Override
    public final Object getItem(final int position) {
        return tai.dongtaiList.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    protected final void bindSectionHeader(final View header, final int position,
            final boolean alpha) {
        final View headerView = header.findViewById(2131230826);
        if (alpha) {
            configurePinnedHeader(header, position, 255);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }

        header.findViewById(2131230833).setVisibility(View.GONE);
        header.findViewById(2131230827).setVisibility(View.GONE);

        // A row is the head of its section when it is first overall or its section differs from
        // the previous row's. Position -1 maps to section -1.
        final boolean isHead = getSectionForPosition(position) != getSectionForPosition(position - 1)
                || position == 0;
        if (isHead) {
            header.findViewById(2131230827).setVisibility(View.VISIBLE);
        }

        // A row is the tail of its section when the next row belongs to another section or it is
        // the last row.
        final boolean isTail = getSectionForPosition(position) != getSectionForPosition(position + 1)
                || position == getCount() - 1;
        if (isTail) {
            header.findViewById(2131230833).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View getAmazingView(final int position, View convertView,
            final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(tai.contentView.getContext())
                    .inflate(R.layout.item_dongtai, null);
            final DongTaiViewHolder holder = new DongTaiViewHolder();
            holder.title = (TextView) convertView.findViewById(2131230803);
            holder.logo = (ImageView) convertView.findViewById(2131230801);
            holder.titleView = (DongTaiItemTitleView) convertView
                    .findViewById(2131230802);
            // The title font size is one twenty-second of the screen width, for example 720 / 22 =
            // 32.
            holder.titleView.setFont(ScreenInfo.screenWidth
                    / 22);
            holder.time = (TextView) convertView.findViewById(2131230804);
            holder.statusText = (TextView) convertView.findViewById(2131230830);
            holder.status = (ImageView) convertView.findViewById(2131230831);
            holder.divider = (View) convertView.findViewById(2131230832);
            convertView.setTag(holder);
        }

        final DongTaiViewHolder h = (DongTaiViewHolder) convertView.getTag();

        final BGTDongTaiPOJO d = (BGTDongTaiPOJO) getItem(position);
        h.time.setText(AppUtils.formatTime(d.mTimestamp));
        h.title.setText(d.mContent);
        h.titleView.setStrings(d.mUserName, d.mCompanyName,
                R.string.bgt_dongtai, true);

        // The status views are reset on every bind because recycled rows would otherwise keep the
        // last item's status.
        if (d.mStatus == null) {
            h.status.setImageResource(0);
            h.statusText.setText(null);
            h.statusText.setBackgroundResource(0);
        } else {
            h.status.setImageResource(2130837665);
            h.statusText.setText(tai.contentView.getContext().getResources()
                    .getStringArray(2131492865)[d.mStatus.ordinal()]);
            h.statusText.setBackgroundResource(2130837657);
        }

        // The row is marked read when its id is in ScreenInfo.readDongtai. The check is a linear
        // scan on every bind.
        boolean selected = false;
        final String id = d.mId;
        if (ScreenInfo.readDongtai != null) {
            for (int i = 0; i < ScreenInfo.readDongtai.size(); i += 1) {
                if (((BGTDataHasReadPOJO) ScreenInfo.readDongtai.get(i)).mId.equals(id)) {
                    selected = true;
                    break;
                }
            }
        }
        h.titleView.setSelected(selected);
        h.title.setSelected(selected);

        final String urlPath = d.getUserLogoPath();
        // A placeholder is shown until the logo is loaded. A download completing later triggers a
        // refresh through the event handler.
        final Bitmap bitmap = BitmapUtils.loadBitmapInto(d.mUserLogoURL, urlPath, h.logo, true);
        if (bitmap == null) {
            h.logo.setImageResource(2130837652);
        }
        return convertView;
    }

    @Override
    public final void configurePinnedHeader(final View header,
            final int position, final int alpha) {
        ((TextView) header.findViewById(2131230834)).setText(AppUtils
                .formatDate(((BGTDongTaiPOJO) tai.dongtaiList.get(position)).mTimestamp));
    }

    @Override
    public final int getPositionForSection(final int section) {
        // Adds up section sizes until the wanted section is reached. With sizes [3,2,4], section 2
        // starts at position 5. Returns -1 when out of range.
        int i = 0, pos = 0;
        for (final Integer count : (List<Integer>) tai.dayCounts) {
            if (i == section) {
                return pos;
            }
            pos += count.intValue();
            i += 1;
        }
        Logger.warn("no pos for: " + section);
        return -1;
    }

    @Override
    public final Object[] getSections() {
        return tai.dayCounts.toArray();
    }

    @Override
    public final int getSectionForPosition(final int position) {
        // Subtracts section sizes from the position until it fits. With sizes [3,2,4], position 4
        // is in section 1. Negative or too-large positions give -1.
        int section = 0, remain = position;
        for (final int count : (List<Integer>) tai.dayCounts) {
            if (remain < count) {
                return section;
            }
            remain -= count;
            section += 1;
        }
        Logger.warn("no section for: " + position);
        return -1;
    }
}
