/*
 * Handles taps in the search suggestion list. After closing the keyboard and the list, it acts by
 * view type: type 0 searches a history word, type 2 opens a topic's event detail page and type 3
 * opens a company page, each of the last two logging analytics. The index arithmetic implies the
 * row order: history words, then one extra row and the topics, then one extra row and the
 * companies.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Analytics;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final PageViewSearch searchPage;

	SearchItemClickListener(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Any other type falls through the switch and only closes the keyboard and list.
		int type = this.searchPage.suggestAdapter.getItemViewType(position);
		// hide softkeyboard anyway
		AppUtils.hideSoftKeyboard((Activity) this.searchPage.contentView.getContext());
		this.searchPage.suggestList.setVisibility(View.GONE);
		switch (type) {
		case 0: {
			// History words come first, so the position is their index directly.
			String word = (String) this.searchPage.suggestData.historyWords.get(position);
			this.searchPage.textWatchReady = false;
			this.searchPage.keywordInput.setText(word);
			this.searchPage.keywordInput.setSelection(word.length());
			PageViewSearch.searchFromInput(this.searchPage);
			break;
		}
		case 2: {
			// One row sits between the history words and the topics, so 3 history words put topic
			// 0 at position 4.
			String topicId = ((TopicItem) this.searchPage.suggestData.topics.get(
					position - this.searchPage.suggestData.historyWords.size() - 1)).topicId;
			Bundle bundle = new Bundle();
			bundle.putString("topicId", topicId);
			bundle.putString("title", ((TopicItem) this.searchPage.suggestData.topics.get(
					position - this.searchPage.suggestData.historyWords.size() - 1)).word);
			EventDetailPageView eventDetailPage = new EventDetailPageView(
					this.searchPage.contentView.getContext(), this.searchPage.container, bundle);
			this.searchPage.container.pushPage(eventDetailPage);

			Analytics.onEventLabel("ClickEventDetail", "search suggestion");
			break;
		}
		case 3: {
			// Skips the history words, the topic block (topics plus one row, counted only when
			// topics exist) and one more row. For example 2 history words and 3 topics put company
			// 0 at position 2+4+1 = 7.
			int i = position
					- this.searchPage.suggestData.historyWords.size()
					- (this.searchPage.suggestData.topics.size() == 0 ? 0
							: (1 + this.searchPage.suggestData.topics.size())) - 1;
			String companyId = ((CompanyItem) this.searchPage.suggestData.companies.get(i)).id;
			Bundle bundle = new Bundle();
			bundle.putString("companyId", companyId);
			CompanyPageView companyPage = new CompanyPageView(this.searchPage.context,
					this.searchPage.container, bundle);
			this.searchPage.container.pushPage(companyPage);
			
			Analytics.onEventLabel("ClickCompanyDetail", "search suggestion");
			break;			
		}
		}
	}
}
