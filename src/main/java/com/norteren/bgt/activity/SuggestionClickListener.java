/*
 * Dispatches clicks on the suggestion page: the back button pops the page, the submit button sends
 * the suggestion, and any other view is ignored.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class SuggestionClickListener
	implements android.view.View.OnClickListener
{

	final SuggestionPageView owner;

	SuggestionClickListener(SuggestionPageView suggestionpageview)
	{
		super();
		owner = suggestionpageview;
	}

	@Override
	public final void onClick(View view)
	{
		if(view == owner.backButton)
			owner.container.popPage();
		else
		if(view == owner.submitButton)
			SuggestionPageView.submitSuggestion(owner);
	}
}
