/*
 * Grid adapter for the industry choices on the settings page. Each cell shows a BGTIndustryPOJO's
 * name and an icon picked by its numeric id, with the icon selected when the id is in the page's
 * customIndustries collection; IndustryItemClickListener changes that collection and calls
 * notifyDataSetChanged, which redraws cells through getView.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.util.ListBaseAdapter;

/** Industry List Adapter **/
final class IndustryAdapter extends ListBaseAdapter {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    IndustryAdapter(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    /** 行业图标，按行业id顺序 **/
    private int[] industryIconIds = new int[] { R.drawable.btn_industry_yiyao,
            R.drawable.btn_industry_huazhuang, R.drawable.btn_industry_food,
            R.drawable.btn_industry_shopping, R.drawable.btn_industry_car,
            R.drawable.btn_industry_jiadian, R.drawable.btn_industry_tongxin,
            R.drawable.btn_industry_lvyou, };

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IndustryViewHolder holder = null;
        // With no recycled cell the layout is inflated once and its views cached in a holder
        // stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new IndustryViewHolder();
            convertView = View.inflate(owner.context, R.layout.item_custom_hangye_gridview,
                    null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.item_custom_hangye_tv);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.item_custom_hangye_iv);
            convertView.setTag(holder);
        } else {
            holder = (IndustryViewHolder) convertView.getTag();
        }
        holder.titleView
                .setText(((BGTIndustryPOJO) getItem(position)).mName);
        // 设置选中状态

		try {
			// Selected is set when the id is in customIndustries, the industries the user chose.
			if (owner.customIndustries.contains(((BGTIndustryPOJO) (owner.industryAdapter
					.getItems().get(position))).mId)) {
				holder.checkView.setSelected(true);
			} else {
				holder.checkView.setSelected(false);
			}
			// 设置行业图标
			holder.checkView
					.setImageResource(industryIconIds[Integer
							.parseInt(((BGTIndustryPOJO) (this
									.getItem(position))).mId) - 1]);
		} catch (Exception e) {
			// The icon index is id - 1, so id "3" picks the third icon, btn_industry_food; a
			// non-numeric id or one outside 1..8 throws and is only logged, leaving a recycled
			// cell with its previous icon.
			e.printStackTrace();
		}

        return convertView;
    }
}
