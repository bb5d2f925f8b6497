/*
 * Handles the buttons of the company results tip widget: code 2 pops the search page off the
 * container, and codes 1, 6 and 3 start another load; other codes, cancel and dismiss do nothing.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip;

final class SearchCompanyButtonListener
	implements WidgetTip.OnButtonClickListener
{

	final SearchResultPageView.SearchResultCompanyView owner;

	SearchCompanyButtonListener(SearchResultPageView.SearchResultCompanyView searchresultcompanyview)
	{
		super();
		owner = searchresultcompanyview;
	}

	@Override
	public final void onButtonClick(int i)
	{
		if(i == 2)
			owner.parent.container.popPage();
		else
		if(i == 1 || i == 6 || i == 3)
			owner.loadMore();
	}

	public final void onCancel()
	{
	}

	public final void onDismiss()
	{
	}
}
