/*
 * Copies the suggestion word at a fixed position into the search box and puts the cursor at its
 * end.
 */
package com.norteren.bgt.activity;

import android.view.View;

/** 联想词填入按钮单击事件  **/
final class SuggestItemClickListener implements View.OnClickListener {

    /** 适配器  **/
    final SuggestAdapter adapter;

    /** 位置  **/
    final int position;

    /**
     * 构造方法
     **/
    SuggestItemClickListener(SuggestAdapter suggestAdapter, int position) {
        this.adapter = suggestAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it must still be within historyWords then;
        // setText also triggers SearchTextWatcher.
        String word = (String) adapter.owner.suggestData.historyWords.get(position);
        adapter.owner.keywordInput.setText(word);
        adapter.owner.keywordInput.setSelection(word.length());
    }
}
