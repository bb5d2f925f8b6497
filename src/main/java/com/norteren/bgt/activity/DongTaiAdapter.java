/*
 * Supplies the dynamic-feed list with one row per item in the page's dongtaiList, grouped into day
 * sections whose sizes come from the page's dayCounts list. Row views are built once and then
 * reused through a DongTaiViewHolder. Each row shows time, content, user and company, a status
 * badge, a read marker and a user logo. The section methods walk dayCounts to turn list positions
 * into section indexes and back. The header binder uses them to add spacers at the first and last
 * row of each day.
 */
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
        // The list is hidden while the data change is published and shown again afterwards, so the
        // refresh happens with the list not visible.
        tai.listView.setVisibility(View.GONE);
        super.notifyDataSetChanged();
        tai.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean hasData() {
        // Null-safe, unlike getCount and getItem, which read dongtaiList directly and expect it to
        // be set.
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
        final View headerView = header.findViewById(R.id.root_pin);
        // The pinned date header is only filled and shown when alpha is true; otherwise only the
        // spacer logic below applies.
        if (alpha) {
            configurePinnedHeader(header, position, 255);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }

        header.findViewById(R.id.view_empty_bottom).setVisibility(View.GONE);
        header.findViewById(R.id.view_empty_top).setVisibility(View.GONE);

        // For position 0, getSectionForPosition(-1) still returns 0, because -1 is below the first
        // count, so it matches section 0. That is why position 0 is tested separately.
        final boolean isHead = getSectionForPosition(position) != getSectionForPosition(position - 1)
                || position == 0;
        if (isHead) {
            header.findViewById(R.id.view_empty_top).setVisibility(View.VISIBLE);
        }

        // Past the last row getSectionForPosition logs a warning and returns -1, so the last row
        // usually differs anyway. The explicit check on the last position also covers it.
        final boolean isTail = getSectionForPosition(position) != getSectionForPosition(position + 1)
                || position == getCount() - 1;
        if (isTail) {
            header.findViewById(R.id.view_empty_bottom).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View getAmazingView(final int position, View convertView,
            final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(tai.contentView.getContext())
                    .inflate(R.layout.item_dongtai, null);
            final DongTaiViewHolder holder = new DongTaiViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_content);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.titleView = (DongTaiItemTitleView) convertView
                    .findViewById(R.id.tv_title);
            holder.titleView.setFont(ScreenInfo.screenWidth
                    / 22);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            holder.status = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.divider = (View) convertView.findViewById(R.id.container_content);
            convertView.setTag(holder);
        }

        final DongTaiViewHolder h = (DongTaiViewHolder) convertView.getTag();

        final BGTDongTaiPOJO d = (BGTDongTaiPOJO) getItem(position);
        h.time.setText(AppUtils.formatTime(d.mTimestamp));
        h.title.setText(d.mContent);
        h.titleView.setStrings(d.mUserName, d.mCompanyName,
                R.string.bgt_dongtai, true);

        // A null status clears the icon, the text and the background so a reused row does not keep
        // the badge of an earlier item.
        if (d.mStatus == null) {
            h.status.setImageResource(0);
            h.statusText.setText(null);
            h.statusText.setBackgroundResource(0);
        } else {
            h.status.setImageResource(R.drawable.dongtai_finished);
            h.statusText.setText(tai.contentView.getContext().getResources()
                    .getStringArray(R.array.dongtai_status)[d.mStatus.ordinal()]);
            h.statusText.setBackgroundResource(R.drawable.dongtai_bg_green);
        }

        boolean selected = false;
        final String id = d.mId;
        // Linear scan of the read list by id; the first match marks both title views as selected.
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
        final Bitmap bitmap = BitmapUtils.loadBitmapInto(d.mUserLogoURL, urlPath, h.logo, true);
        // When no bitmap is returned, the default user image is shown in its place.
        if (bitmap == null) {
            h.logo.setImageResource(R.drawable.def_user);
        }
        return convertView;
    }

    @Override
    public final void configurePinnedHeader(final View header,
            final int position, final int alpha) {
        ((TextView) header.findViewById(R.id.tv_head)).setText(AppUtils
                .formatDate(((BGTDongTaiPOJO) tai.dongtaiList.get(position)).mTimestamp));
    }

    /**
     * Sums the day counts before the requested section. With dayCounts [3, 2, 4], section 2
     * returns 3 + 2 = 5.
     */
    @Override
    public final int getPositionForSection(final int section) {
        int i = 0, pos = 0;
        for (final Integer count : (List<Integer>) tai.dayCounts) {
            if (i == section) {
                return pos;
            }
            pos += count.intValue();
            i += 1;
        }
        Logger.warn("no pos for: " + section);
        // A section at or beyond the number of days logs a warning and yields -1.
        return -1;
    }

    @Override
    public final Object[] getSections() {
        // The section objects are the per-day counts themselves.
        return tai.dayCounts.toArray();
    }

    @Override
    public final int getSectionForPosition(final int position) {
        // Subtracts each day's count from the position until the remainder fits. With dayCounts
        // [3, 2, 4] and position 4, the remainder is 4, which is not below 3, so 1 is left and 1 <
        // 2 gives section 1.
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
