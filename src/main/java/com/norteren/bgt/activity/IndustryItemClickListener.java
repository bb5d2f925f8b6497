/*
 * Adds or removes an industry in the settings page's customIndustries when its grid cell is
 * tapped.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.bgt.pojo.BGTIndustryPOJO;

final class IndustryItemClickListener implements AdapterView.OnItemClickListener {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    IndustryItemClickListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The tapped cell's id is removed if already chosen, otherwise added; the position indexes
        // the adapter's item list directly.
        if (owner.customIndustries.contains(((BGTIndustryPOJO) (owner.industryAdapter
                .getItems().get(position))).mId)) {
            owner.customIndustries.remove(((BGTIndustryPOJO) (owner.industryAdapter
                    .getItems().get(position))).mId);
        } else {
            owner.customIndustries.add(((BGTIndustryPOJO) (owner.industryAdapter
                    .getItems().get(position))).mId);
        }
        // Redraws the grid so getView applies the new selected state.
        owner.industryAdapter.notifyDataSetChanged();
    }
}
