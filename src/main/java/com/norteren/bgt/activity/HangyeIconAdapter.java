package com.norteren.bgt.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.util.ListBaseAdapter;

final class HangyeIconAdapter extends ListBaseAdapter {
    final PageViewHangye hangye;

    HangyeIconAdapter(final PageViewHangye hangye) {
        this.hangye = hangye;
    }

    /**
     * Icons are indexed by numeric industry id minus 1, so ids 1 to 9 are expected.
     */
    private int[] iconResIds = new int[] { 
            2130837573, 2130837555, 2130837550,
            2130837567, 2130837547, 2130837558, 2130837570,
            2130837561, 2130837564, 
    };

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(hangye.context, R.layout.item_hangye_icon,
                    null);
            final ImageView iconView = (ImageView) convertView
                    .findViewById(2131230890);
            convertView.setTag(iconView);
        }

        final ImageView iconView = (ImageView) convertView.getTag();
        final BGTIndustryPOJO d = (BGTIndustryPOJO) getItem(position);
        try {
            // A non-numeric id or one out of range throws and falls back to the last icon.
            iconView.setImageResource(iconResIds[Integer.parseInt(d.mId) - 1]);
        } catch (Exception e) {
            iconView.setImageResource(iconResIds[8]);
        }

        // Selection is set on every bind because views are reused.
        if (position == hangye.selectedPosition) {
            iconView.setSelected(true);
        } else {
            iconView.setSelected(false);
        }

        return convertView;
    }
}
