package com.norteren.bgt.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Swaps the hint out while a text field has focus.
 */
final class SuggestionFocusListener
	implements android.view.View.OnFocusChangeListener
{

	final SuggestionPageView owner;

	SuggestionFocusListener(SuggestionPageView suggestionpageview)
	{
		super();
		owner = suggestionpageview;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		// the hint text is kept in the view's tag and hidden while focused
		TextView textview = (TextView)view;
		if(hasFocus)
			textview.setHint(null);
		else
			textview.setHint((String)textview.getTag());
	}
}
