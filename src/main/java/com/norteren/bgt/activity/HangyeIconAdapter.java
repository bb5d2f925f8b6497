/*
 * Shows one icon per industry in the page's industry grid and marks the row at the page's
 * selectedPosition as selected. Row views keep their ImageView as the tag for reuse. The icon is
 * chosen from the id of the item's industry.
 */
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
     * Ordered so that industry id n uses entry n - 1; the ninth entry serves as the fallback.
     */
    private int[] iconResIds = new int[] { 
            R.drawable.btn_hangye_yiyao, R.drawable.btn_hangye_huazhuang, R.drawable.btn_hangye_food,
            R.drawable.btn_hangye_shopping, R.drawable.btn_hangye_car, R.drawable.btn_hangye_jiadian, R.drawable.btn_hangye_tongxin,
            R.drawable.btn_hangye_lvyou, R.drawable.btn_hangye_other, 
    };

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(hangye.context, R.layout.item_hangye_icon,
                    null);
            final ImageView iconView = (ImageView) convertView
                    .findViewById(R.id.item_iv_hangye);
            convertView.setTag(iconView);
        }

        final ImageView iconView = (ImageView) convertView.getTag();
        final BGTIndustryPOJO d = (BGTIndustryPOJO) getItem(position);
        try {
            // Id "1" gives index 0. A non-numeric id, or one outside 1..9, throws, and the catch
            // uses index 8.
            iconView.setImageResource(iconResIds[Integer.parseInt(d.mId) - 1]);
        } catch (Exception e) {
            iconView.setImageResource(iconResIds[8]);
        }

        // Both branches are needed because reused views may still carry the state of another
        // position.
        if (position == hangye.selectedPosition) {
            iconView.setSelected(true);
        } else {
            iconView.setSelected(false);
        }

        return convertView;
    }
}
