/*
 * Reacts to edits in the search box: it requests new suggestions when the text differs from the
 * page's last keyword, and switches the action button between cancel and search along with the
 * clear, scan and voice icons.
 */
package com.norteren.bgt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

/**
 * 搜索框文字监听器
 * 
 */
final class SearchTextWatcher implements TextWatcher {

    /** 外部类对象 **/
    final PageViewSearch owner;

    /**
     * 构造方法
     **/
    SearchTextWatcher(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不做处理
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // 不做处理
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 文字未变化时不触发联想
        if (!s.toString().equals(owner.keyword)) {
            // Suggestions are requested only with isShowSug on (default true); while
            // textWatchReady is false the change is skipped and only the flag is set.
            if (Prefs.getInstance().getBoolean(SettingKey.isShowSug, true)) {
                if (!owner.textWatchReady) {
                    // 跳过第一次文字变化
                    owner.textWatchReady = true;
                } else {
                    // The trimmed text is passed; owner.keyword is updated below only for
                    // non-blank text, so emptying the box keeps the previous keyword.
                    PageViewSearch.updateSuggest(owner, s.toString().trim());
                }
            }
        }

        // Blank text such as three spaces counts as empty: the button reads cancel, and scan and
        // voice replace the clear icon.
        if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
            owner.searchText.setText(owner.context.getResources()
                    .getString(R.string.cancel));
            owner.clearIcon.setVisibility(View.GONE);
            owner.scanButton.setVisibility(View.VISIBLE);
            owner.voiceIcon.setVisibility(View.VISIBLE);
        } else {
            owner.keyword = s.toString().trim();
            owner.searchText.setText(owner.context.getResources()
                    .getString(R.string.search));
            owner.clearIcon.setVisibility(View.VISIBLE);
            owner.scanButton.setVisibility(View.GONE);
            owner.voiceIcon.setVisibility(View.GONE);
        }
    }
}
