package com.norteren.bgt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Analytics;

/**
 * Opens the tapped suggestion: type 0 a word, 2 a topic, 3 a company.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final PageViewSearch searchPage;

	SearchItemClickListener(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		int type = this.searchPage.adapter.getItemViewType(position);
		// hide softkeyboard anyway
		AppUtils.hideSoftKeyboard((Activity) this.searchPage.contentView.getContext());
		this.searchPage.suggestView.setVisibility(View.GONE);
		switch (type) {
		case 0: {
			String word = (String) this.searchPage.suggestions.words.get(position);
			this.searchPage.suggestMode = false;
			this.searchPage.searchInput.setText(word);
			this.searchPage.searchInput.setSelection(word.length());
			PageViewSearch.submitSearch(this.searchPage);
			break;
		}
		case 2: {
			// Topic rows follow the words plus one header row, hence the extra minus 1.
			String topicId = ((TopicItem) this.searchPage.suggestions.topics.get(
					position - this.searchPage.suggestions.words.size() - 1)).topicId;
			Bundle bundle = new Bundle();
			bundle.putString("topicId", topicId);
			bundle.putString("title", ((TopicItem) this.searchPage.suggestions.topics.get(
					position - this.searchPage.suggestions.words.size() - 1)).word);
			EventDetailPageView eventDetailPage = new EventDetailPageView(
					this.searchPage.contentView.getContext(), this.searchPage.pages, bundle);
			this.searchPage.pages.push(eventDetailPage);

			Analytics.onEventLabel("ClickEventDetail", "search suggestion");
			break;
		}
		case 3: {
			// Companies follow the words, the topic block (header plus topics, or nothing if no
			// topics) and their own header; e.g. 3 words, 2 topics, position 7 gives 7-3-3-1 = 0.
			int i = position
					- this.searchPage.suggestions.words.size()
					- (this.searchPage.suggestions.topics.size() == 0 ? 0
							: (1 + this.searchPage.suggestions.topics.size())) - 1;
			String companyId = ((CompanyItem) this.searchPage.suggestions.companies.get(i)).id;
			Bundle bundle = new Bundle();
			bundle.putString("companyId", companyId);
			CompanyPageView companyPage = new CompanyPageView(this.searchPage.activity,
					this.searchPage.pages, bundle);
			this.searchPage.pages.push(companyPage);
			
			Analytics.onEventLabel("ClickCompanyDetail", "search suggestion");
			break;			
		}
		}
	}
}
