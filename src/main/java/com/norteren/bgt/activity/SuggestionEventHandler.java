/*
 * Event handler tied to the suggestion page that overrides none of its base class callbacks.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;

final class SuggestionEventHandler extends EventHandler
{

	final SuggestionPageView owner;

	SuggestionEventHandler(SuggestionPageView suggestionpageview)
	{
		super();
		owner = suggestionpageview;
	}
}
